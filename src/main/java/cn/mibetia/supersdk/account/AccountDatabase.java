/*
 * Keeps a list of saved login accounts in memory and mirrors it to two AES-encrypted,
 * Base64-encoded JSON files on external storage. The constructor loads the list once, first
 * renaming the backup into place if the main file is missing. Each add or remove changes the
 * in-memory list, then rewrites both files under a shared static lock. Without storage permission
 * at construction, all file access is skipped: the list starts empty and changes live only in
 * memory. Adding an account puts it at the front as the only active one and trims the list to 30
 * entries.
 */
package cn.mibetia.supersdk.account;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import cn.mibetia.supersdk.bean.Account;
import cn.mibetia.supersdk.util.SdkLog;
import cn.mibetia.supersdk.util.permission.PermissionHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AccountDatabase {

    /**
     * Status values written into each account: addAccount gives the newest account 1 and every
     * other account 2.
     */
    private static final int STATUS_ACTIVE = 1;
    private static final int STATUS_INACTIVE = 2;
    /**
     * Cap on stored accounts. New entries go to index 0, so trimming from the end drops the least
     * recently added.
     */
    private static final int MAX_ACCOUNTS = 30;

    private static final String TAG = SdkLog.makeLogTag("AccountDatabase");

    /**
     * Both paths are static, so every instance in the process reads and writes the same two files.
     */
    private static final File accountFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/changwan/ewan.sys");
    /**
     * A second copy written on every save. It is read only when the main file is missing at load.
     */
    private static final File backupFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.ewsys");
    /**
     * A zero-length array used only as a monitor, guarding file reads, writes and the backup
     * rename across instances.
     */
    private static final byte[] LOCK = new byte[0];

    private Context appContext;
    /**
     * Checked once in the constructor. A permission granted later has no effect on this instance.
     */
    private boolean hasStoragePermission;
    /**
     * Newest first after addAccount, and handed out as is by getAccounts.
     */
    private List<Account> accounts;

    public AccountDatabase(Context context) {
        SdkLog.d(TAG, "AccountDatabase: DB: " + accountFile.getName());
        this.appContext = context.getApplicationContext();
        this.hasStoragePermission = PermissionHelper.hasStorageRWPermission(context);
        SdkLog.w(TAG, "hasRWPermission = " + this.hasStoragePermission);
        // If mkdirs fails, the later save logs the IOException and returns false.
        if (hasStoragePermission && !accountFile.getParentFile().exists()) {
            accountFile.getParentFile().mkdirs();
        }
        this.accounts = loadAccounts();
    }

    /**
     * Only logs the renameTo result. After a failed rename the main file is still missing, so the
     * load reads nothing and yields an empty list.
     */
    private void moveFile(File sourceFile, File targetFile) {
        SdkLog.d(TAG, "moveFile: " + sourceFile + " -> " + targetFile + ": " + sourceFile.renameTo(targetFile));
    }

    /**
     * Serializes the accounts field rather than a parameter, encrypts it with the cipher's default
     * AES mode and padding, and writes Base64 without line breaks. Any failure is logged and
     * returns false.
     */
    private boolean saveToFile(String key, File file) {
        if (!hasStoragePermission) return false;
        try (OutputStream out = new FileOutputStream(file)) {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] encrypted = cipher.doFinal(serialize(accounts).getBytes(StandardCharsets.UTF_8));
            out.write(Base64.encode(encrypted, Base64.NO_WRAP));
            return true;
        } catch (IOException | GeneralSecurityException e) {
            SdkLog.w(TAG, "saveToFile: " + file + ": " + e);
            return false;
        }
    }

    /**
     * The first match in list order, so of several same-name entries in different channels, the
     * one nearest the front wins.
     */
    private Account findAccountByName(String name) {
        List<Account> found = findAccountsByName(name);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * An exact, case-sensitive username match across every channel. The result is an empty list,
     * never null.
     */
    private List<Account> findAccountsByName(String name) {
        List<Account> found = new ArrayList<>();
        for (Account account : accounts) {
            if (account.getUsername().equals(name)) found.add(account);
        }
        return found;
    }

    /**
     * The key order in the output is not fixed, but loadAccounts reads by key, so order does not
     * matter.
     */
    private String toJson(Account account) {
        Map<String, Object> json = new HashMap<>();
        json.put("username", account.getUsername());
        json.put("password", account.getPassword());
        json.put("channelName", account.getChannelName());
        json.put("status", account.getStatus());
        return new JSONObject(json).toString();
    }

    /**
     * The reverse of saveToFile: Base64-decode, then decrypt with the same key. Malformed Base64
     * raises IllegalArgumentException, and a wrong key or corrupt data raises
     * GeneralSecurityException. Either gives null, which the load treats as no accounts.
     */
    private String readFile(File file) {
        if (!hasStoragePermission || !file.exists()) return null;
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(getKey().getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] encrypted = Base64.decode(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (IOException | IllegalArgumentException | GeneralSecurityException e) {
            SdkLog.w(TAG, "readFile: " + file + ": " + e);
            return null;
        }
    }

    private void saveAccounts(List<Account> accounts) {
        // The field is set before writing because saveToFile serializes the field, not the
        // argument.
        this.accounts = accounts;
        synchronized (LOCK) {
            // The main file is written before the backup, and each write's result is ignored on
            // its own.
            saveToFile(getKey(), accountFile);
            saveToFile(getKey(), backupFile);
        }
    }

    private List<Account> loadAccounts() {
        List<Account> loaded = new ArrayList<>();
        String json;
        // The rename and the read happen in one lock hold, so a concurrent save cannot write
        // between them.
        synchronized (LOCK) {
            checkLegacyFiles();
            json = readFile(accountFile);
        }
        if (json == null) return loaded;
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Account account = new Account(item.getString("username"), item.getString("password"), item.getString("channelName"));
                account.setStatus(item.getInt("status"));
                loaded.add(account);
            }
        } catch (JSONException e) {
            SdkLog.w(TAG, "loadAccounts: " + e);
        }
        return loaded;
    }

    private void checkLegacyFiles() {
        // The backup is used only when the main file is gone. If both files exist, the main file
        // wins.
        if (hasStoragePermission && !accountFile.exists() && backupFile.exists()) {
            moveFile(backupFile, accountFile);
        }
    }

    private String serialize(List<Account> accounts) {
        List<String> items = new ArrayList<>();
        for (Account account : accounts) {
            items.add(toJson(account));
        }
        // An empty list gives "[]", which loads back as an empty list.
        return "[" + String.join(",", items) + "]";
    }

    private String getKey() {
        // 16 bytes, AES-128. The file is shared by every game on the device, so the key is too.
        return "mibetia#supersdk";
    }

    /**
     * An entry with the same username and channel is replaced, but the same username in another
     * channel is kept. For example, with 30 stored and a new name added, the size reaches 31 and
     * the last entry is removed. The passed object itself is stored and its status is changed.
     */
    public void addAccount(Account account) {
        Account existing = findAccountByNameAndChannel(account.getUsername(), account.getChannelName());
        if (existing != null) {
            accounts.remove(existing);
        }
        for (Account other : accounts) {
            other.setStatus(STATUS_INACTIVE);
        }
        account.setStatus(STATUS_ACTIVE);
        accounts.add(0, account);
        while (accounts.size() > MAX_ACCOUNTS) {
            accounts.remove(accounts.size() - 1);
        }
        saveAccounts(accounts);
    }

    /**
     * Ignores the channel and returns the first entry with that name, or null.
     */
    public Account getAccount(String username) {
        return findAccountByName(username);
    }

    /**
     * Removes every entry with that name in all channels, then rewrites both files even if nothing
     * matched.
     */
    public void removeAccount(String username) {
        accounts.removeAll(findAccountsByName(username));
        saveAccounts(accounts);
    }

    /**
     * The loaded list itself, not a copy; callers see every later change.
     */
    public List<Account> getAccounts() {
        return accounts;
    }

    /**
     * The first account matching both fields exactly, or null. addAccount uses it to find the
     * entry to replace.
     */
    public Account findAccountByNameAndChannel(String username, String channelName) {
        for (Account account : accounts) {
            if (account.getUsername().equals(username) && account.getChannelName().equals(channelName)) return account;
        }
        return null;
    }
}
