/*
 * Pairs a payment type's numeric id with its display name, both fixed at construction.
 */
package cn.mibetia.supersdk.bean;

public class PayType {

    private int typeId;
    private String name;

    public PayType(int typeId, String name) {
        this.typeId = typeId;
        this.name = name;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getName() {
        return name;
    }
}
