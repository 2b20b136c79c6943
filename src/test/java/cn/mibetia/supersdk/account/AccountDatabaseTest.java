/*
 * Checks AccountDatabase mostly through what a fresh instance reads back: the order and
 * replacement of accounts, a cap of thirty, recovery of the main file from the backup, and a list
 * kept in memory only when storage permission is missing. Before each test both files are deleted,
 * with their paths read by reflection from the class's static fields, so no test sees another's
 * accounts. Every test but the last grants both storage permissions through Robolectric's
 * application shadow.
 */
package cn.mibetia.supersdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import cn.mibetia.supersdk.bean.Account;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountDatabaseTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private File mainFile;
    private File backupFile;

    /** The class resolves its files once, when it is loaded, so they are read from it. */
    private static File fileOf(String field) throws Exception {
        Field file = AccountDatabase.class.getDeclaredField(field);
        // The fields are private, so access is forced; passing null to get reads a static field.
        file.setAccessible(true);
        return (File) file.get(null);
    }

    @Before
    public void clearFiles() throws Exception {
        mainFile = fileOf("accountFile");
        backupFile = fileOf("backupFile");
        // Deleting before each test gives every case an empty database. A false result, when no
        // file exists yet, does no harm.
        mainFile.delete();
        backupFile.delete();
    }

    private void grantStorage() {
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static List<String> describe(List<Account> accounts) {
        List<String> names = new ArrayList<>();
        for (Account account : accounts) {
            names.add(account.getUsername() + "@" + account.getChannelName() + ":" + account.getStatus());
        }
        return names;
    }

    @Test
    public void accountsAddedByOneInstanceAreThereInOrderForANewOne() {
        grantStorage();
        AccountDatabase database = new AccountDatabase(context);
        database.addAccount(new Account("ann", "pw1", "huawei"));
        database.addAccount(new Account("bob", "pw2", "huawei"));
        database.addAccount(new Account("ann", "pw3", "xiaomi"));
        database.addAccount(new Account("bob", "pw4", "huawei"));

        AccountDatabase reopened = new AccountDatabase(context);
        // Four adds leave three entries, newest first. bob's second add on the same channel
        // replaces his first entry, while ann on a second channel becomes a separate entry.
        assertEquals(List.of("bob@huawei:1", "ann@xiaomi:2", "ann@huawei:2"), describe(reopened.getAccounts()));
        // Lookup by name alone gives bob's latest password, pw4.
        assertEquals("pw4", reopened.getAccount("bob").getPassword());
        // With two ann entries, the channel picks out the first one, pw1.
        assertEquals("pw1", reopened.findAccountByNameAndChannel("ann", "huawei").getPassword());
        // A name together with a channel it never used gives null.
        assertNull(reopened.findAccountByNameAndChannel("bob", "xiaomi"));

        // Removing by name drops both ann entries, so a new instance sees only bob.
        reopened.removeAccount("ann");
        assertEquals(List.of("bob@huawei:1"), describe(new AccountDatabase(context).getAccounts()));
    }

    @Test
    public void keepsAtMostThirtyAccountsDroppingTheOldest() {
        grantStorage();
        AccountDatabase database = new AccountDatabase(context);
        // Thirty-one distinct names push out user0, the first added, so thirty remain with user30
        // at the front.
        for (int i = 0; i < 31; i++) {
            database.addAccount(new Account("user" + i, "pw", "huawei"));
        }

        List<Account> accounts = new AccountDatabase(context).getAccounts();
        assertEquals(30, accounts.size());
        assertEquals("user30", accounts.get(0).getUsername());
        // The first instance no longer finds user0 either, so the cap also applies to its
        // in-memory list.
        assertNull(database.getAccount("user0"));
    }

    @Test
    public void aLostMainFileComesBackFromTheBackup() throws Exception {
        grantStorage();
        // The backup file sits in the directory one level above the main file's directory.
        assertEquals(mainFile.getParentFile().getParentFile(), backupFile.getParentFile());
        new AccountDatabase(context).addAccount(new Account("ann", "secret-pw", "huawei"));
        // The password must not appear as plain text in the main file.
        assertFalse(new String(Files.readAllBytes(mainFile.toPath()), "UTF-8").contains("secret-pw"));
        // A true result also proves the add wrote the main file.
        assertTrue(mainFile.delete());

        // A new instance finds the main file missing, reads the backup, and writes the main file
        // again, as the last assertion checks.
        AccountDatabase restored = new AccountDatabase(context);
        assertEquals("secret-pw", restored.getAccount("ann").getPassword());
        assertTrue(mainFile.exists());
    }

    @Test
    public void withoutPermissionTheListLivesInMemoryOnly() {
        // No permission is granted here, so nothing is written and a new instance starts empty.
        AccountDatabase database = new AccountDatabase(context);
        database.addAccount(new Account("ann", "pw1", "huawei"));

        assertEquals(List.of("ann@huawei:1"), describe(database.getAccounts()));
        assertFalse(mainFile.exists());
        assertFalse(backupFile.exists());
        assertTrue(new AccountDatabase(context).getAccounts().isEmpty());
    }
}
