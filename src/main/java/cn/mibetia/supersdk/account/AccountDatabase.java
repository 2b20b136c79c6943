package cn.mibetia.supersdk.account;

import android.content.Context;
import android.os.Environment;

import cn.mibetia.supersdk.bean.Account;
import cn.mibetia.supersdk.util.SdkLog;
import cn.mibetia.supersdk.util.permission.PermissionHelper;

import com.bangcle.andJni.JniLib1619086662;

import java.io.File;
import java.util.List;

public class AccountDatabase {

    private static final int STATUS_ACTIVE = 1;
    private static final int STATUS_INACTIVE = 2;
    private static final int MAX_ACCOUNTS = 30;

    private static final String TAG = SdkLog.makeLogTag("AccountDatabase");

    /**
     * Resolved once at class load from external storage, for example
     * /storage/emulated/0/changwan/ewan.sys.
     */
    private static final File accountFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/changwan/ewan.sys");
    private static final File backupFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + ".ewsys");
    /**
     * Static zero-length array used only as a monitor, so one lock covers every instance.
     */
    private static final byte[] LOCK = new byte[0];

    private Context appContext;
    private boolean hasStoragePermission;
    private List<Account> accounts;

    public AccountDatabase(Context context) {
        SdkLog.d(TAG, "AccountDatabase: DB: " + accountFile.getName());
        // Keeps the application context so this object never holds an Activity; a null context
        // throws NullPointerException here.
        this.appContext = context.getApplicationContext();
        // Permission is read once, here; the directory check below uses this stored value.
        this.hasStoragePermission = PermissionHelper.hasStorageRWPermission(context);
        SdkLog.w(TAG, "hasRWPermission = " + this.hasStoragePermission);
        // Without storage permission the directory is not created; the result of mkdirs is
        // ignored, so a failed create is silent.
        if (hasStoragePermission && !accountFile.getParentFile().exists()) {
            accountFile.getParentFile().mkdirs();
        }
        // Accounts are read synchronously during construction, on the caller's thread.
        this.accounts = loadAccounts();
    }

    private void moveFile(File sourceFile, File targetFile) {
        JniLib1619086662.cV(new Object[]{this, sourceFile, targetFile, 639});
    }

    private boolean saveToFile(String key, File file) {
        return JniLib1619086662.cZ(new Object[]{this, key, file, 640});
    }

    private Account findAccountByName(String name) {
        return (Account) JniLib1619086662.cL(new Object[]{this, name, 641});
    }

    private List<Account> findAccountsByName(String name) {
        return (List) JniLib1619086662.cL(new Object[]{this, name, 642});
    }

    private String toJson(Account account) {
        return (String) JniLib1619086662.cL(new Object[]{this, account, 643});
    }

    private String readFile(File file) {
        return (String) JniLib1619086662.cL(new Object[]{this, file, 644});
    }

    private void saveAccounts(List<Account> accounts) {
        JniLib1619086662.cV(new Object[]{this, accounts, 645});
    }

    private List<Account> loadAccounts() {
        return (List) JniLib1619086662.cL(new Object[]{this, 646});
    }

    private void checkLegacyFiles() {
        JniLib1619086662.cV(new Object[]{this, 647});
    }

    private String serialize(List<Account> accounts) {
        return (String) JniLib1619086662.cL(new Object[]{this, accounts, 648});
    }

    private String getKey() {
        return (String) JniLib1619086662.cL(new Object[]{this, 649});
    }

    public void addAccount(Account account) {
        JniLib1619086662.cV(new Object[]{this, account, 634});
    }

    public Account getAccount(String username) {
        return (Account) JniLib1619086662.cL(new Object[]{this, username, 635});
    }

    public void removeAccount(String username) {
        JniLib1619086662.cV(new Object[]{this, username, 636});
    }

    /**
     * Raw List cast to List<Account>; element types are not checked here.
     */
    public List<Account> getAccounts() {
        return (List) JniLib1619086662.cL(new Object[]{this, 637});
    }

    public Account findAccountByNameAndChannel(String username, String channelName) {
        return (Account) JniLib1619086662.cL(new Object[]{this, username, channelName, 638});
    }
}
