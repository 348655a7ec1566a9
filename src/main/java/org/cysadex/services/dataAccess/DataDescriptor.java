package org.cysadex.services.dataAccess;

import java.io.Serializable;

/**
 * Describes a Data item.
 */
public class DataDescriptor implements Serializable {
}
