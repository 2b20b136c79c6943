/*
 * Holds a role's server id, role id, name and level as the game passes them to
 * SdkBridge.collectInfo. All four are set at construction and none has a setter.
 */
package cn.mibetia.supersdk.open;

/**
 * The game's role, as the game reports it.
 */
public class CollectInfo {

    private String serverId;
    private String roleId;
    private String roleName;
    private int roleLevel;

    public CollectInfo(String serverId, String roleId, String roleName, int roleLevel) {
        this.serverId = serverId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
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
