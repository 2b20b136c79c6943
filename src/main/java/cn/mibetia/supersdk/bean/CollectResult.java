package cn.mibetia.supersdk.bean;

/**
 * The role that the server recorded for a report.
 */
public class CollectResult {

    private String roleId;

    public CollectResult(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleId() {
        return roleId;
    }
}
