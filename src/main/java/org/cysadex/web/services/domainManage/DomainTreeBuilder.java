/*
 * Builds, once per bean, a three-level NavigationTree: a root that links to the new-domain form,
 * one child per domain name that links to that domain's detail page, and one leaf per user of that
 * domain. The finished tree is cached on the bean as the control domainTree, so later calls return
 * it unchanged even if domains or users change.
 */
package org.cysadex.web.services.domainManage;

import java.net.URLEncoder;

import org.cysadex.web.controller.GenericBean;
import org.cysadex.web.view.controls.WebControl;
import org.cysadex.web.view.controls.WebControlBuilder;
import org.cysadex.web.view.controls.jsStyle.navigationTree.NavigationNode;
import org.cysadex.web.view.controls.jsStyle.navigationTree.NavigationTree;

/**
 * Builds the tree of the domains with their users.
 */
public class DomainTreeBuilder implements WebControlBuilder {

	public WebControl build(GenericBean bean) throws Exception {
		DomainTreeBean tb = (DomainTreeBean) bean;
		NavigationTree nt = (NavigationTree) tb.getControl("domainTree");
		if (null != nt) return nt;

		// The code base and icon URLs come from the bean's app base and skin, and the user icon
		// path comes from the current service's parameter ServiceTree.Icon.user.
		String codeBase = tb.getAppBase() + tb.getGuiBase();
		String domainIcon = tb.calculateURL("/images/domain.gif");
		String userIcon = tb.calculateURL(tb.getCurrentServiceProperty("ServiceTree.Icon.user"));

		NavigationNode root = NavigationNode.createNewNode(0);
		root.setId("root");
		root.setCaption("Domains");
		root.setDescription("Create a new domain");
		root.setActionLink(tb.getAppBase() + "/domainInformation.wf?actiontype=newDomain");
		root.setType(0);
		root.setIsExpanded(true);
		root.setIconOpen(domainIcon);
		root.setIconClose(domainIcon);
		root.setCodeBase(codeBase);
		root.setLevel(0);
		root.setIsTheLastNode(true);

		String[] domains = tb.getAllDomainNames();
		for (int i = 0; i < domains.length; i++) {
			NavigationNode node = NavigationNode.createNewNode(2);
			node.setId(root.getId() + "." + domains[i]);
			node.setCaption(domains[i]);
			// Domain names are URL-encoded as UTF-8 so that spaces or ampersands survive in the id
			// parameter, e.g. a b&c becomes a+b%26c.
			node.setActionLink(tb.getAppBase() + "/domainInformation.wf?actiontype=load&id=" + URLEncoder.encode(domains[i], "UTF-8"));
			node.setNavigationActionLink("domainTree.wf");
			node.setType(2);
			node.setIconOpen(domainIcon);
			node.setIconClose(domainIcon);
			node.setCodeBase(codeBase);
			node.setLevel(1);
			// Only the final sibling is marked last, e.g. with three domains only index 2.
			node.setIsTheLastNode(i == domains.length - 1);
			root.addChildNode(node);

			String[] users = tb.getAllUserNames(domains[i]);
			for (int j = 0; j < users.length; j++) {
				NavigationNode leaf = NavigationNode.createNewNode(3);
				leaf.setId(node.getId() + "." + users[j]);
				leaf.setCaption(users[j]);
				leaf.setType(3);
				leaf.setIconOpen(userIcon);
				leaf.setIconClose(userIcon);
				leaf.setCodeBase(codeBase);
				leaf.setLevel(2);
				leaf.setIsTheLastNode(j == users.length - 1);
				node.addChildNode(leaf);
			}
		}

		nt = new NavigationTree();
		nt.setRoot(root);
		tb.setControl("domainTree", nt);
		return nt;
	}
}
