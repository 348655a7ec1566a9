/*
 * Exercises LicenseKeyx, a singleton licence store, covering its software properties and its
 * domains. For a domain it sets properties, templates, languages and services, persists them with
 * store, then exports to an encoded file and imports that file again through init. The order of
 * steps matters. The singleton is fetched again after store to read the saved values back. The
 * import proves itself only because acme was removed and stored before it.
 */
package org.cysadex.services.licenseService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.cysadex.TestSupport;
import org.cysadex.services.config.Config;
import org.cysadex.util.SMFile;
import org.junit.BeforeClass;
import org.junit.Test;

public class LicenseKeyxTest {
    @BeforeClass
    public static void start() throws Exception {
        TestSupport.start();
    }

    @Test
    public void theLicenceStoreKeepsItsDomainsAndMovesThroughFiles() throws Exception {
        LicenseKeyx lk = LicenseKeyx.getInstance();
        assertEquals("20", lk.getSWProperty(LicenseKeyx.swMaxDomains));
        assertEquals("alien", lk.getSWProperty(LicenseKeyx.swHostname));

        assertTrue(lk.addDomain("acme"));
        // A second add of the same domain returns false, so addDomain reports whether the domain
        // was new. Removing gone leaves acme as the only domain.
        assertFalse(lk.addDomain("acme"));
        assertTrue(lk.addDomain("gone"));
        assertTrue(lk.removeDomain("gone"));
        // The limit is set as an int and is expected back as 5 through getSWPropertyInt after
        // storing.
        lk.setSWPropertyInt(LicenseKeyx.swMaxDomains, 5);
        lk.setDomainProperty("acme", LicenseKeyx.dStartDate, "2026/01/01");
        lk.setDomainProperty("acme", LicenseKeyx.dDisplayName, "Acme");
        lk.addDomainTemplate("acme", "plain");
        lk.addDomainLanguage("acme", "English");
        lk.addDomainService("acme", "AccountManager");
        lk.store();

        // Every value set above is expected on the instance fetched after store.
        lk = LicenseKeyx.getInstance();
        assertEquals(Arrays.asList(new String[] { "acme" }), lk.getDomainKeys());
        assertEquals(5, lk.getSWPropertyInt(LicenseKeyx.swMaxDomains));
        assertEquals("2026/01/01", lk.getDomainProperty("acme", LicenseKeyx.dStartDate));
        assertEquals("Acme", lk.getDomainProperty("acme", LicenseKeyx.dDisplayName));
        assertEquals(Arrays.asList(new String[] { "plain" }), lk.getDomainTemplates("acme"));
        assertEquals(Arrays.asList(new String[] { "English" }), lk.getDomainLanguages("acme"));
        assertEquals(Arrays.asList(new String[] { "AccountManager" }), lk.getDomainServices("acme"));

        String dir = Config.getInstance().getWORKDIR();
        lk.exportToFile();
        String exported = SMFile.parseFromTextFile(dir + "/export/licensekey.enc");
        // The exported text must not contain the domain name in plain form.
        assertFalse(exported.contains("acme"));

        // The domain is removed and stored first, so the domain count drops to zero and only the
        // import can bring acme back.
        lk.removeDomain("acme");
        lk.store();
        assertEquals(0, LicenseKeyx.getInstance().getDomainCount());
        SMFile.writeToFile(dir + "/import/licensekey.enc", exported);
        // init is expected to consume the file in the import folder, deleting it, and restore the
        // domain it holds.
        LicenseKeyx.init();
        assertFalse(new File(dir + "/import/licensekey.enc").exists());
        assertTrue(LicenseKeyx.getInstance().isDomain("acme"));
    }
}
