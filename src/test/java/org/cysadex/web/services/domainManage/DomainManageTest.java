/*
 * Drives domain management as SCRM's SUPER on the engineer desk. It covers creating a domain,
 * showing it in the domain tree, editing it and logging in as its ADMIN. It also covers encoding
 * an odd id in a link and two failed creates. One engineer session is shared, and its
 * domainInformation bean keeps the loaded domain between posts. Results are checked through the
 * forwarded page, HTML rendered by the builders, and rows in the system database.
 */
package org.cysadex.web.services.domainManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.servlet.http.HttpSession;

import org.cysadex.TestSupport;
import org.cysadex.services.dbService.RDBMS;
import org.cysadex.services.dbService.RDBMSFactory;
import org.cysadex.services.domainMgr.DomainManager;
import org.cysadex.web.controller.GenericBean;
import org.junit.BeforeClass;
import org.junit.Test;

public class DomainManageTest {
    static final String INFO_PAGE = "/default/engineerdesk/domainInformation.jsp";

    private static HttpSession engineer = null;

    @BeforeClass
    public static void login() throws Exception {
        TestSupport.start();
        engineer = TestSupport.login("SCRM", "SUPER", "super-pw", "/default/engineerdesk/index.jsp");
    }

    /**
     * Sends the pairs in the engineer session and returns the page the controller forwarded to.
     */
    private String post(String path, String[] params) throws Exception {
        return TestSupport.request(engineer, path, params);
    }

    /**
     * Renders the session's domainTree bean with DomainTreeBuilder. A domainTree load post must
     * come first.
     */
    private String tree() throws Exception {
        return TestSupport.render(engineer, "domainTree", "org.cysadex.web.services.domainManage.DomainTreeBuilder");
    }

    @Test
    public void aDomainIsCreatedShownEditedAndItsAdminLogsIn() throws Exception {
        // newDomain readies an empty form on the info page before create.
        assertEquals(INFO_PAGE, post("/domainInformation.wf", new String[] { "actiontype", "newDomain" }));
        assertEquals("/default/engineerdesk/reload.jsp", post("/domainInformation.wf", new String[] {
                "actiontype", "create", "datas_id", "ACME", "datas_name", "Acme", "datas_description", "A customer" }));

        // The tree is loaded after create so the new domain shows. Its users stay hidden until its
        // node is opened.
        post("/domainTree.wf", new String[] { "actiontype", "load" });
        assertTrue(tree().contains("/wf/domainInformation.wf?actiontype=load&amp;id=ACME"));
        assertTrue(!tree().contains(">ADMIN<"));
        // This tree takes targetId, while the account tree takes targetID.
        post("/domainTree.wf", new String[] { "actiontype", "open", "targetId", "root.ACME" });
        assertTrue(tree().contains(">ADMIN<"));

        assertEquals(INFO_PAGE, post("/domainInformation.wf", new String[] { "actiontype", "load", "id", "ACME" }));
        String form = TestSupport.render(engineer, "domainInformation",
                "org.cysadex.web.services.domainManage.DomainInformationFormBuilder");
        // The loaded form must not render the name field as read-only, while the id field is. An
        // update can therefore change the name but not the id.
        assertTrue(form.contains("value=\"Acme\" size=\"20\" maxLength=\"255\" readonly>") == false);
        assertTrue(form.contains("name=\"datas_id\" value=\"ACME\" size=\"20\" maxLength=\"255\" readonly>"));
        post("/domainInformation.wf", new String[] { "actiontype", "update", "datas_id", "ACME",
                "datas_name", "Acme Corp", "datas_description", "Changed" });
        // The domain is loaded again so the form is rendered from the stored values, showing the
        // new description.
        post("/domainInformation.wf", new String[] { "actiontype", "load", "id", "ACME" });
        assertTrue(TestSupport.render(engineer, "domainInformation",
                "org.cysadex.web.services.domainManage.DomainInformationFormBuilder").contains(">Changed</textarea>"));

        // The new domain is expected to have an ADMIN with the same password as SCRM's ADMIN. Its
        // account tree shows ACME.
        HttpSession admin = TestSupport.login("ACME", "ADMIN", "admin-pw", "/default/admindesk/index.jsp");
        TestSupport.request(admin, "/accountTree.wf", new String[] { "actiontype", "load" });
        assertTrue(TestSupport.render(admin, "accountManager",
                "org.cysadex.web.services.accountManage.AccountNavigationTreeBuilder").contains(">ACME</a>"));
    }

    @Test
    public void aDomainsLinkCarriesItsIdEncoded() throws Exception {
        RDBMS db = RDBMSFactory.getInstance().getSystemRDBMS();
        // The row is written directly to system_domain, bypassing the form, so an id containing &
        // and # can be stored.
        db.executeUpdate("insert into system_domain (id, name) values (?, ?)", new String[] { "A&B#1", "x" });
        try {
            post("/domainTree.wf", new String[] { "actiontype", "load" });
            // The id is URL-encoded in the link, & as %26 and # as %23, while the & between
            // parameters is written as &amp;.
            assertTrue(tree().contains("/wf/domainInformation.wf?actiontype=load&amp;id=A%26B%231\""));
        } finally {
            // Deleting in finally keeps the odd row out of later trees.
            db.executeUpdate("delete from system_domain where id = ?", new String[] { "A&B#1" });
        }
    }

    @Test
    public void creatingADomainWhoseIdExistsFailsWithItsMessage() throws Exception {
        // SCRM already exists, so create stays on the info page, the bean is in ERR state and the
        // form renders the message.
        assertEquals(INFO_PAGE, post("/domainInformation.wf", new String[] {
                "actiontype", "create", "datas_id", "SCRM", "datas_name", "x", "datas_description", "x" }));
        GenericBean b = (GenericBean) engineer.getAttribute("domainInformation");
        assertEquals(GenericBean.ERR, b.getState());
        assertTrue(TestSupport.render(engineer, "domainInformation",
                "org.cysadex.web.services.domainManage.DomainInformationFormBuilder")
                .contains("Domain SCRM exists already."));
    }

    @Test
    public void aDomainWithAnEmptyIdFailsAndIsNotStored() throws Exception {
        assertEquals(INFO_PAGE, post("/domainInformation.wf", new String[] {
                "actiontype", "create", "datas_id", "", "datas_name", "Nameless", "datas_description", "x" }));
        assertEquals(GenericBean.ERR, ((GenericBean) engineer.getAttribute("domainInformation")).getState());
        // DomainManager is built with null here, and no domain with the empty id may exist.
        assertNull(new DomainManager(null).getDomain(""));
    }
}
