package cn.mibetia.supersdk.bean;

/**
 * The role that the server recorded for a report.
 */
public class CollectResult {

    private String roleId;
    private String roleName;
    private int roleLevel;

    public CollectResult(String roleId, String roleName, int roleLevel) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }
}
