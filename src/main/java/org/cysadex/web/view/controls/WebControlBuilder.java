/*
 * Contract for turning a GenericBean into a renderable WebControl tree.
 */
package org.cysadex.web.view.controls;

import org.cysadex.web.controller.GenericBean;

/**
 * 负责根据广义Bean集合，来采用最合适的控件（或构造控件所需要的最小集合），来表达这些信息
 */

public interface WebControlBuilder {
	WebControl build(GenericBean bean) throws Exception;
}
