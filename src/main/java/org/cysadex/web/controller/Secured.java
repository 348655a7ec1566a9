package org.cysadex.web.controller;

import javax.servlet.http.HttpServletRequest;

/**
 * Secured Servlets near provide a security-check method.
 */
public interface Secured {
 public boolean passSecurityCheck(HttpServletRequest req);
}
