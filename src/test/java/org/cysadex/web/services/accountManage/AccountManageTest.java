/*
 * Drives the account manager's .wf actions as the SCRM ADMIN. It covers the navigation tree's open
 * and closed nodes, and a group's creation, editing, members, services and removal. It also covers
 * messages from failed group actions, operations per service area, and a user's creation, update,
 * group membership and login. All tests share one admin session logged in once, and the group,
 * user or service loaded by one post stays in that session's beans for the next. Results are read
 * from the forwarded page, bean messages, HTML rendered by builders and the domain's UserManager.
 */
package org.cysadex.web.services.accountManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.servlet.http.HttpSession;

import org.cysadex.TestSupport;
import org.cysadex.services.accountmgr.Permission;
import org.cysadex.services.accountmgr.UserManager;
import org.cysadex.web.applicationContainer.Passport;
import org.cysadex.web.controller.ApplicationContainer;
import org.cysadex.web.controller.GenericBean;
import org.junit.BeforeClass;
import org.junit.Test;

public class AccountManageTest {
    static final String GROUP_PAGE = "/default/admindesk/group.jsp";
    static final String USER_PAGE = "/default/admindesk/user.jsp";
    static final String RELOAD = "/default/admindesk/reload.jsp";

    /**
     * Shared by every test. Each test leaves the group, user or service it worked on loaded in
     * this session's beans.
     */
    private static HttpSession admin = null;
    private static UserManager um = null;

    @BeforeClass
    public static void login() throws Exception {
        TestSupport.start();
        admin = TestSupport.login("SCRM", "ADMIN", "admin-pw", "/default/admindesk/index.jsp");
        um = ApplicationContainer.getContainer().getUserManager("SCRM");
    }

    /**
     * Sends the name-value pairs in the admin session and returns the page the controller
     * forwarded to.
     */
    private String post(String path, String[] params) throws Exception {
        return TestSupport.request(admin, path, params);
    }

    /**
     * Returns the message left in the session bean stored under beanID. Successful actions are
     * expected to leave an empty string.
     */
    private String msg(String beanID) {
        return ((GenericBean) admin.getAttribute(beanID)).getMsg();
    }

    @Test
    public void theAccountTreeShowsGroupsMembersServicesAndUsers() throws Exception {
        post("/accountTree.wf", new String[] { "actiontype", "load" });
        // Nodes are named by a dotted path from root. Opening root.groups lists groups but not
        // users, so SUPER's user link is still absent.
        post("/accountTree.wf", new String[] { "actiontype", "open", "targetID", "root.groups" });
        String tree = TestSupport.render(admin, "accountManager",
                "org.cysadex.web.services.accountManage.AccountNavigationTreeBuilder");
        assertTrue(tree.contains("/wf/group.wf?actiontype=load&amp;id=ACCOUNTMANAGER"));
        assertTrue(!tree.contains("/wf/user.wf?actiontype=load&amp;id=SUPER"));

        post("/accountTree.wf", new String[] { "actiontype", "open", "targetID", "root.users" });
        // With root.users and the ACCOUNTMANAGER group node open, the tree shows SUPER's link,
        // ADMIN and a Services branch.
        post("/accountTree.wf", new String[] { "actiontype", "open", "targetID", "root.groups.ACCOUNTMANAGER" });
        tree = TestSupport.render(admin, "accountManager",
                "org.cysadex.web.services.accountManage.AccountNavigationTreeBuilder");
        assertTrue(tree.contains("/wf/user.wf?actiontype=load&amp;id=SUPER"));
        assertTrue(tree.contains(">ADMIN</a>"));
        assertTrue(tree.contains(">Services<"));

        // Closing root.users hides SUPER's user link again.
        post("/accountTree.wf", new String[] { "actiontype", "close", "targetID", "root.users" });
        tree = TestSupport.render(admin, "accountManager",
                "org.cysadex.web.services.accountManage.AccountNavigationTreeBuilder");
        assertTrue(!tree.contains("/wf/user.wf?actiontype=load&amp;id=SUPER"));
    }

    @Test
    public void aGroupIsCreatedEditedGivenMembersAndServicesAndRemoved() throws Exception {
        assertEquals(GROUP_PAGE, post("/group.wf", new String[] { "actiontype", "clear" }));
        // The group is created with an empty id and is then found as EDITORS, its name in upper
        // case. A successful create returns the reload page and sets the passport's right property
        // to the group page.
        assertEquals(RELOAD, post("/group.wf",
                new String[] { "actiontype", "create", "id", "", "name", "Editors", "description", "Edit" }));
        assertEquals(GROUP_PAGE, ((Passport) admin.getAttribute("passport")).getRuntimeProperty("right"));
        assertEquals("Edit", um.getGroup("EDITORS").getDescription());

        assertEquals(GROUP_PAGE, post("/group.wf", new String[] { "actiontype", "load", "id", "EDITORS" }));
        // updateInfo sends no id and changes the group loaded just before.
        post("/group.wf", new String[] { "actiontype", "updateInfo", "name", "Editors", "description", "Changed" });
        assertEquals("Changed", um.getGroup("EDITORS").getDescription());

        post("/group.wf", new String[] { "actiontype", "selectMembers", "selectedmembers", "SUPER" });
        assertEquals(1, um.getUsersByGID("EDITORS").size());
        // updateServices replaces the group's whole service set with the serv values. A later post
        // with only EngineersDesk drops AccountManager, and one with no serv leaves the group with
        // none.
        post("/group.wf", new String[] { "actiontype", "updateServices", "serv", "AccountManager" });
        assertTrue(um.getResourceIDSByGID("EDITORS").contains("AccountManager"));
        String page = TestSupport.render(admin, "group",
                "org.cysadex.web.services.accountManage.GroupUserInfoBuilder");
        // After selectMembers, the rendered group page is expected to list SUPER as an option.
        assertTrue(page.contains("<option value=\"SUPER\">"));

        post("/group.wf", new String[] { "actiontype", "deselectMembers", "unselectedmembers", "SUPER" });
        assertEquals(0, um.getUsersByGID("EDITORS").size());
        post("/group.wf", new String[] { "actiontype", "updateServices", "serv", "EngineersDesk" });
        assertTrue(!um.getResourceIDSByGID("EDITORS").contains("AccountManager"));
        assertTrue(um.getResourceIDSByGID("EDITORS").contains("EngineersDesk"));
        post("/group.wf", new String[] { "actiontype", "updateServices" });
        assertEquals(0, um.getResourceIDSByGID("EDITORS").size());
        // removeGroup deletes the loaded group and returns the reload page.
        assertEquals(RELOAD, post("/group.wf", new String[] { "actiontype", "removeGroup" }));
        assertEquals(null, um.getGroup("EDITORS"));
    }

    @Test
    public void failedGroupActionsShowTheirMessage() throws Exception {
        // A fresh login gives a session whose group bean holds no group, so updateInfo fails with
        // its message and stays on the group page.
        HttpSession s = TestSupport.login("SCRM", "ADMIN", "admin-pw", "/default/admindesk/index.jsp");
        assertEquals(GROUP_PAGE, TestSupport.request(s, "/group.wf", new String[] { "actiontype", "updateInfo" }));
        assertEquals("Unable to update an uninitialized group.", ((GenericBean) s.getAttribute("group")).getMsg());

        post("/group.wf", new String[] { "actiontype", "clear" });
        // A group named like the existing ACCOUNTMANAGER group cannot be created, and the stored
        // group's description is left as it was.
        assertEquals(GROUP_PAGE, post("/group.wf",
                new String[] { "actiontype", "create", "name", "AccountManager", "description", "x" }));
        assertEquals("Unable to create group.", msg("group"));
        assertEquals("The account manager group", um.getGroup("ACCOUNTMANAGER").getDescription());

        post("/group.wf", new String[] { "actiontype", "load", "id", "ACCOUNTMANAGER" });
        // Loading a group clears the message left by the failed create.
        assertEquals("", msg("group"));
    }

    @Test
    public void aGroupsServiceAreasAndOperations() throws Exception {
        // The service page is loaded for a group and a service, and updateOperations below works
        // on that pair.
        assertEquals("/default/admindesk/service.jsp", post("/service.wf",
                new String[] { "actiontype", "load", "gid", "ACCOUNTMANAGER", "sid", "AccountManager" }));
        String page = TestSupport.render(admin, "service",
                "org.cysadex.web.services.accountManage.ServiceAreaInfoBuilder");
        assertTrue(page.contains("submitForm('service_form','selectAreas')"));
        // A reports area is added directly through UserManager so the form has an area to set
        // operations in.
        Permission reports = new Permission();
        reports.setId("PREPORTS");
        reports.setGroupId("ACCOUNTMANAGER");
        reports.setServiceId("AccountManager");
        reports.setAreasConcat("reports");
        um.addPermission(reports);
        // Operation fields are named operationMap_ plus the area. Each value is an operation
        // granted in that area.
        post("/service.wf", new String[] { "actiontype", "updateOperations", "operationMap_reports", "read" });
        assertEquals("", msg("service"));
        assertEquals("read", um.getResourceByGIDSID("ACCOUNTMANAGER", "AccountManager").getOperationsInArea("reports")[0]);
        // every operation of the area unticked
        post("/service.wf", new String[] { "actiontype", "updateOperations" });
        assertEquals(0, um.getResourceByGIDSID("ACCOUNTMANAGER", "AccountManager").getOperationsInArea("reports").length);
        // The area is removed at the end so later tests see the group's service as it was.
        um.removeAreasByGIDSIDAREA("ACCOUNTMANAGER", "AccountManager", "reports");
    }

    @Test
    public void aUserIsCreatedUpdatedPutInGroupsAndLogsIn() throws Exception {
        assertEquals(USER_PAGE, post("/user.wf", new String[] { "actiontype", "clear" }));
        // A confirmation that differs from the password keeps the user page open with a message,
        // and no user is stored.
        assertEquals(USER_PAGE, post("/user.wf", new String[] { "actiontype", "create", "id", "JOE",
                "pass", "pw", "confirmpass", "other" }));
        assertEquals("The password and its confirmation differ.", msg("user"));
        assertEquals(null, um.getUser("JOE"));

        assertEquals(RELOAD, post("/user.wf", new String[] { "actiontype", "create", "id", "JOE", "pass", "pw",
                "confirmpass", "pw", "firstname", "Joe", "email", "joe@localhost", "serv", "AccountManager" }));
        assertEquals("joe@localhost", um.getUser("JOE").getEMail());
        // selectGroups acts on the user just created, which stays loaded in the user bean.
        post("/user.wf", new String[] { "actiontype", "selectGroups", "selectedgroups", "ACCOUNTMANAGER" });
        String page = TestSupport.render(admin, "user",
                "org.cysadex.web.services.accountManage.UserGroupInfoBuilder");
        // ACCOUNTMANAGER must appear after the Member Of: label, among the user's groups.
        assertTrue(page.indexOf("ACCOUNTMANAGER") > page.indexOf("Member Of:"));

        // The asterisk string sent as password is expected to leave the password unchanged, since
        // the login that follows still uses pw.
        post("/user.wf", new String[] { "actiontype", "update", "id", "JOE", "pass", "**********************",
                "confirmpass", "**********************", "firstname", "Joseph" });
        assertEquals("Joseph", um.getUser("JOE").getFirstName());
        HttpSession joe = TestSupport.login("SCRM", "JOE", "pw", "/default/admindesk/index.jsp");

        // No id is sent. The update applies to the loaded user and sets the password to new, which
        // the next login uses.
        post("/user.wf", new String[] { "actiontype", "update", "pass", "new", "confirmpass", "new" });
        TestSupport.login("SCRM", "JOE", "new", "/default/admindesk/index.jsp");
        post("/user.wf", new String[] { "actiontype", "deselectGroups", "unselectedgroups", "ACCOUNTMANAGER" });
        assertEquals(0, um.getGroupsByUID("JOE").size());
        // With no groups left, the user's login lands back on the login page even with the right
        // password.
        assertEquals("/default/login.jsp", TestSupport.request(TestSupport.session(), "/login.wf",
                new String[] { "actiontype", "login", "domain", "SCRM", "user", "JOE", "password", "new" }));
    }
}
