/*
 * Holds a license configuration as two XML DOM documents that are read from and written to two
 * rows of one database table through LicenseKeyDAO. Row id1 is decoded with cipher flag true and
 * row id2 with false, both through XMLRegistry. getInstance builds the singleton and creates and
 * seeds the table when it does not exist. It also imports a key file dropped in the work
 * directory's import folder, then reloads both rows on every call, so edits not yet written by
 * store() are replaced by the database contents. Accessors send each attribute or element name to
 * doc1 or doc2 by looking it up in the swAttr1/swAttr2 and dTag1/dTag2 name arrays. Domains are
 * <domain key="..."> elements kept in both documents, each with named child values and container
 * elements holding lists of text items.
 */
package org.cysadex.services.licenseService;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.cysadex.services.config.Config;
import org.cysadex.services.dbService.DataAccessException;
import org.cysadex.util.ExceptionBroadcast;
import org.cysadex.util.SMFile;
import org.cysadex.util.xml.XMLUtil;
import org.cysadex.util.xml.XMLUtilException;

/**
 * Serializable, but all four DOM fields are transient, so a serialized instance carries none of
 * the license documents; they come back only through load.
 */
public class LicenseKeyx implements Serializable
{
	/**
	 * Lazily created by getInstance inside a synchronized block on lock; stays null until the
	 * first successful construction.
	 */
	private static LicenseKeyx myInstance = null;
	/**
	 * Monitor for the second null check in getInstance, so concurrent first calls construct only
	 * one instance.
	 */
	private static Object lock=new Object();

	/**
	 * Element name shared by both documents; each domain element identifies itself through its
	 * "key" attribute, which getDomain and getDomain2 match exactly.
	 */
	private static final String DOMAIN_TAG="domain";

	/**
	 * Used on both sides: init reads and then deletes this file from WORKDIR/import, and
	 * exportToFile writes row id1 to this name under WORKDIR/export.
	 */
	public static final String LICENSE_KEY1_FILENAME = "licensekey.enc";
	
	//initXML is necessary when table is created before importing file into it
	private static final String INITXML1_1=
		"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"+
		"<SITEWare ID=\"";
	/**
	 * init builds the id1 seed as INITXML1_1 + prodID + INITXML1_2, so prodID becomes the ID
	 * attribute value; init() passes null, and Java string concatenation then writes the text null
	 * into that attribute.
	 */
	private static final String INITXML1_2="\" maxDomains=\"20\" startDate=\"1999/01/04\" stopDate=\"2002/12/31\">"+
		"</SITEWare>";
	
	// CAUTION: host and port information is very specific for each platform, so it must be careful to edit
	// when moved to different host port according to the Config or SWareCtrl.xml infor
	private static final String INITXML2=
		"<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+
		"<SITEWare ID=\"licensekey2\" enableAutoUpdates=\"true\" enableSSL=\"true\" "+
                "SSLKeyFile=\"kFile\" SSLPswd=\"123\" timeout=\"15\" SWHostname=\"alien\" SWPort=\"1357\" "+
                "ServWHostname=\"serv\" ServWPort=\"2468\" checkServWConn=\"true\">"+
		"</SITEWare>";
	
	/**
	 * Table name handed to the LicenseKeyDAO that the constructor creates; both rows live in this
	 * single table.
	 */
	public static final String LICENSE_KEY_TABLE = "license_key";

	/**
	 * Row keys used with dao.get, dao.insert and dao.update; each row stores one whole serialized
	 * document.
	 */
	public static final String ID_1 = "id1";
	public static final String ID_2 = "id2"; // not encrypted - license key part 2

	/**
	 * Passed as the encode flag to XMLRegistry.str2dom and dom2str; load, store and init's seeding
	 * all pair cipher1 with row id1 and cipher2 with row id2, and the pairing must stay consistent
	 * or a stored row will not parse back.
	 */
	static final boolean cipher1 = true;
	static final boolean cipher2 = false;

	// predefined attribute names
	public static final String swID = "ID";
	/**
	 * Attribute names on the root element of doc1; a few share their text with domain tag names
	 * (startDate, stopDate), but isAttr and isTag keep them apart.
	 */
	public static final String swMaxDomains = "maxDomains";
	public static final String swStartDate = "startDate";
	public static final String swStopDate = "stopDate";
        public static final String swWorkingDir = "workingDirectory";

	/**
	 * isAttr returns 1 for these names, which makes the SW property methods read and write
	 * attributes of root1.
	 */
	public static final String[] swAttr1 = new String[] {
		swID, swMaxDomains, swStartDate, swStopDate, swWorkingDir
	};

	/**
	 * Attribute names on the root element of doc2; none of them repeats a name in swAttr1, so a
	 * name routes to exactly one root.
	 */
	public static final String swEnableAutoUpdates = "enableAutoUpdates";
	public static final String swEnableSSL = "enableSSL";
	public static final String swSSLKeyFile = "kFile";
	public static final String swSSLPswd = "SSLPswd";
	public static final String swTimeout = "timeout";
	public static final String swHostname = "SWHostname";
	public static final String swPort = "SWPort";
	public static final String swServWHostname = "ServWHostname";
	public static final String swServWPort = "ServWPort";
	public static final String swCheckServWConn = "checkServWConn";

	/**
	 * isAttr returns 2 for these names, routing SW property access to root2; a name found in
	 * neither array is ignored by setters and yields null or -1 from getters.
	 */
	public static final String[] swAttr2 = new String[] {
		swEnableAutoUpdates,swEnableSSL,swSSLKeyFile,swSSLPswd,swTimeout,
		swHostname,swPort,swServWHostname,swServWPort,swCheckServWConn
	};

	/**
	 * Child element names under a domain element; the ones listed in dTag1 are read and written on
	 * the doc1 copy of the domain, the ones in dTag2 on the doc2 copy.
	 */
	public static final String dSessionTimeOut="sessionTimeOut";
	public static final String dVersionImg="versionImage";
	public static final String dLogo="logo";
	public static final String dStartDate="startDate";
	public static final String dStopDate="stopDate";
	public static final String dContentStartDate="contentStartDate";
	public static final String dContentStopDate="contentStopDate";
	public static final String dMaxUserAccounts="maxUserAccounts";
	public static final String dMaxSources="maxSources";
	public static final String dOverridingDefaultEditableValue="overridingDefaultEditableValue";
	public static final String dOverridingSpecificEditableValue="overridingSpecificEditableValue";
	public static final String dMaxSections="maxSections";
	public static final String dMaxRenditions="maxRenditions";
	public static final String dHandsfreeEnabled="handsfreeEnabled";
	public static final String dMaxProcessors="maxProcessors";
	public static final String dMaxGrabbers="maxGrabbers";
	public static final String dMaxDepositors="maxDepositors";
	public static final String dMaxPullerThreads="maxPullerThreads";
	public static final String dMaxPublishThreads="maxPublishThreads";
        public static final String dPurchaseLog="purchaseLog";

	/**
	 * isTag returns 1 for these names, so getDomainProperty and its siblings look the domain up
	 * with getDomain, in doc1.
	 */
	public static final String[] dTag1 = new String[] {
		dSessionTimeOut,dStartDate,dStopDate,dContentStartDate,
		dContentStopDate,dMaxUserAccounts,dMaxSources,
		dOverridingDefaultEditableValue,dLogo,
		dOverridingSpecificEditableValue,dMaxSections,dMaxRenditions,
		dVersionImg,dHandsfreeEnabled,dMaxProcessors,dMaxGrabbers,dMaxDepositors,
		dMaxPullerThreads,dMaxPublishThreads,dPurchaseLog
	};

	/**
	 * Domain child names kept in the doc2 copy of a domain.
	 */
	public static final String dDisplayName="displayName";
	public static final String dMaxViewableContents="maxViewableContents";
	public static final String dSecExpPolicy="secExpPolicy";
	public static final String dSMTPHostname="smtpHostname";
	public static final String dSMTPPort="smtpPort";
	public static final String dAlertEvents="alertEvents"; // plural, string representation of the following xml tree elements
	/**
	 * Not listed in dTag2, so the generic domain property methods reject it; the alert event list
	 * methods use their own literal tag names instead.
	 */
	public static final String dAlertEvent="alertEvent";   // singular

	/**
	 * isTag returns 2 for these names, sending domain property access through getDomain2 and doc2.
	 */
	public static final String[] dTag2 = new String[] {
		dDisplayName,dMaxViewableContents,dSecExpPolicy,dSMTPHostname,dSMTPPort, dAlertEvents
	};


	// instance variables (non-static)
	// be sure to synchronize on "lock" object whenever these variables are accessed !!!
	private transient Document doc1=null;
	/**
	 * doc1 and doc2 are the parsed id1 and id2 rows; every edit mutates these trees in place and
	 * nothing reaches the database until store().
	 */
	private transient Document doc2=null;
	/**
	 * Cached document elements; load replaces a root only when its parse produced a document, so a
	 * null parse leaves the previous root in place while the matching doc field becomes null.
	 */
	private transient Element root1=null;
	private transient Element root2=null;

	/**
	 * Static, although set by the constructor; the static init methods use it, so they work only
	 * after a constructor has assigned it.
	 */
	private static LicenseKeyDAO dao = null;
	
	/**
	 * Creates the DAO for LICENSE_KEY_TABLE before calling init, because init needs dao to check,
	 * create and fill the table; the catch passes DataAccessException on unchanged.
	 */
	private LicenseKeyx() throws DataAccessException
	{
		try
		{
			dao = new LicenseKeyDAO(LICENSE_KEY_TABLE);
			init();
		} catch (DataAccessException d) { throw d; }
	}

    /**
     * On first creation init runs inside the constructor and once more here; later calls skip both
     * and only call load, so every caller receives documents freshly read from the database.
     */
    public static LicenseKeyx getInstance() throws DataAccessException {
        if(null == myInstance){
            synchronized(lock){
                if(null == myInstance){
                    myInstance = new LicenseKeyx();
                    init();
                }
            }
        }
        // reload every time
        myInstance.load();
        // The same shared instance is returned to all callers, so a load triggered by one caller
        // replaces the documents another caller may be editing.
        return myInstance;
    }
    
    /**
     load the licenseKey table to memory, from database
     */
    public void load() throws DataAccessException {
        // Row id1 is decoded with cipher1 (true) and row id2 with cipher2 (false); how a missing
        // row is turned into a document depends on XMLRegistry.str2dom.
        doc1 = XMLRegistry.str2dom(dao.get(ID_1),cipher1);
        if(doc1 != null) {
            root1  = doc1.getDocumentElement();
        }
        doc2 = XMLRegistry.str2dom(dao.get(ID_2),cipher2);
        if(doc2 != null) {
            root2 = doc2.getDocumentElement();
        }
    }

    /**
     * initialize license key according to the import directory and database table
     */
    public static void init() throws DataAccessException {
        // Same as init(prodID) with a null product id, which only matters when the table has to be
        // created.
        init(null);
    }

    /**
     initialize the prodID (swID for license key id1) and import a license key file if present

     @param prodID swID in the licensekey*.enc
     */
    public static void init(String prodID) throws DataAccessException {
        // if the table does not exist, put in the startup xml string
        if(!dao.isTableExist()) {
            // Creating the table and inserting both seed rows happen only on this branch, so an
            // existing table keeps its rows untouched.
            dao.createTable();

            // prodID lands inside the ID attribute quotes between the two constant halves, giving
            // a root element that also carries the maxDomains, startDate and stopDate attributes.
            String initxml1 = INITXML1_1+prodID+INITXML1_2;
            // Local variable, not the instance field of the same name; this static method cannot
            // reach instance fields.
            Document doc1 = null;
            try {
                // Parsed into a DOM only so dom2str can serialize it in encoded form; if parsing
                // fails the exception is printed and doc1 stays null, and that null is still
                // passed to dom2str.
                doc1 = XMLUtil.xml2dom(initxml1);
            } catch (XMLUtilException x){
                ExceptionBroadcast.print(x);
            }
            // note, "true" is for id1(encoded), false is for id2
            String initxml1enc = XMLRegistry.dom2str(doc1,true);

            // Row id1 receives the encoded form and row id2 the plain constant, matching the flags
            // load will use to read them back.
            dao.insert(ID_1, initxml1enc);
            dao.insert(ID_2, INITXML2);
        }

        // check for the importStr.
        String importDir = Config.getInstance().getWORKDIR()+"/import";
        try{
            // Creating the folder makes the drop location exist; any exception is swallowed, so a
            // failure here shows up only as no file being found below.
            new File(importDir).mkdirs();
        } catch (Exception e){;}
        // Whole file content as one string; when the file is absent the result from SMFile decides
        // whether the update below runs.
        String importStr= SMFile.parseFromTextFile(importDir+"/"+LICENSE_KEY1_FILENAME);
        File f = new File(importDir,LICENSE_KEY1_FILENAME);
        // The file is deleted once read, whether or not it held content, so each dropped file is
        // imported at most once.
        if (f.exists()) f.delete(); // after using it, remove it.

        // The file text is written into row id1 without re-encoding, so it must already be in the
        // form that load decodes with cipher1, such as a file produced by exportToFile.
        if(importStr != null) {
            dao.update(ID_1,importStr);
            String importMessage = "LicenseKey imported from file";
        }
    }

	/**
	 * store data into Database
	 */
	 
	public void store() throws DataAccessException
	{

          // Both rows are overwritten on every call, so store must follow load; storing a
          // half-built or stale document replaces the database copy.
          System.out.println("saving licensekey..");
		// doc1 is encoded with cipher1 and doc2 stays plain with cipher2, mirroring load so the
		// rows read back unchanged.
		String str1 = XMLRegistry.dom2str(doc1, cipher1);
		dao.update(ID_1,str1);
		String str2 = XMLRegistry.dom2str(doc2, cipher2);
		dao.update(ID_2, str2);

	}

    /**
     * export the current licenseKey files for server use
     */
    public void exportToFile() {
        // Export folder under the configured working directory, the counterpart of the import
        // folder used by init.
        String exportDir = Config.getInstance().getWORKDIR()+"/export";
        // mkdirs reports failure by returning false rather than throwing, so the catch branch runs
        // only for exceptions such as a security check.
        try{
            new File(exportDir).mkdirs();
        } catch (Exception e){
            String message = "Failed to create export dir: "+exportDir;
            System.out.println(message);
            return ;
        }

        // Only the id1 file name is passed; the second argument is null, so the private overload
        // writes no file for row id2.
        exportToFile(exportDir+"/"+LICENSE_KEY1_FILENAME,null);
    }

    /**
     Extract the two parts of license key (encoded and the plain one respectively, from database and write into two
     file.

     NOTE!!! same File name for both will result in unexpected file content

     @param file1Name full name of file1
     @param file2Name full name of file2
     */
    private void exportToFile(String file1Name,String file2Name)
    {
        // Each row is read and written independently, so a DataAccessException on id1 is printed
        // and the id2 step still runs; the raw database string is written, so the id1 file stays
        // in its encoded form.
        try{
	    String str = dao.get(ID_1);
            // Skips the write when the row is absent or when the caller passed no file name for
            // it.
            if (str != null&& file1Name != null) {
                SMFile.writeToFile(file1Name, str);
            }            
        } catch(DataAccessException e) {
            ExceptionBroadcast.print(e);
        }

        try{
	    String str = dao.get(ID_2);
            // Same guard for row id2; with the public exportToFile this condition is false because
            // file2Name is null.
            if (str != null && file2Name != null) {
                SMFile.writeToFile(file2Name, str);
            }
        } catch (DataAccessException e) {
            ExceptionBroadcast.print(e);
        }
    }


	/**
	 * Classifies a root attribute name: 1 for swAttr1, 2 for swAttr2, 0 for null or unknown, by
	 * linear scan. Example: "timeout" is not in swAttr1 and is the fifth entry of swAttr2, so the
	 * result is 2.
	 */
	private int isAttr(String name)
	{
		if (name == null) return 0;
		for(int i = 0; i < swAttr1.length; i++)
		{
			if (name.equals(swAttr1[i]))
				return 1;
		}
		for(int i = 0; i < swAttr2.length; i++)
		{
			if (name.equals(swAttr2[i]))
				return 2;
		}
		return 0;
	}

	/**
	 * Classifies a domain child name the same way over dTag1 and dTag2. Example: "maxSources"
	 * gives 1, "smtpPort" gives 2, and "logon" gives 0, which makes every domain property method a
	 * no-op for it.
	 */
	private int isTag(String name)
	{
		if (name == null) return 0;
		for(int i = 0; i < dTag1.length; i++)
		{
			if(name.equals(dTag1[i]))
				return 1;
		}
		for(int i = 0; i < dTag2.length; i++)
		{
			if(name.equals(dTag2[i]))
				return 2;
		}
		return 0;
	}
	
	/**
	 * siteware property operations
	 */
	// operations of attribute strings
	// operations for the siteware property(attribute)
	public String getSWProperty(String propertyName)
	{
	    // Returns null in three cases: unknown name, missing root, or an empty attribute value;
	    // DOM getAttribute returns "" for an absent attribute, so "absent" and "set to empty" look
	    // the same to callers.
	    Element root = null;
	    String v = null;
	    if (isAttr(propertyName) == 0) return null;
	    if (isAttr(propertyName) == 1) 
		root = root1;
	    else
		root = root2;
	    if (root != null) {
	        // isAttr already picked the root, so the attribute is read only from the document it
	        // belongs to.
	        v = root.getAttribute(propertyName);
		if (!v.equals(""))
		    return v;
		else
		    return null;
	    }
	    return null;
	}
	
	/**
	 * Unknown names and a missing root are ignored silently; the value goes straight to
	 * setAttribute and is kept only in memory until store.
	 */
	public void setSWProperty(String propertyName, String value)
	{
	    Element root = null;
	    if (isAttr(propertyName) == 0) return;
	    if (isAttr(propertyName) == 1) 
		root = root1;
	    else
		root = root2;
	    if (root != null) {
		root.setAttribute(propertyName, value);
	    }
	}
	//operations of integers
	public int getSWPropertyInt(String propertyName)
	{
	    // Returns -1 for an unknown name, a missing root or an empty attribute; otherwise the text
	    // is parsed, so the seeded maxDomains="20" yields 20, while text such as "abc" throws
	    // NumberFormatException to the caller.
	    Element root = null;
	    if (isAttr(propertyName) == 0) return -1;
	    if (isAttr(propertyName) == 1) 
		root = root1;
	    else
		root = root2;
	    if (root != null) {
		if (root.getAttribute(propertyName).equals(""))
		    return -1;
		else 
	    	    return new Integer(root.getAttribute(propertyName)).intValue();
	    }
	    return -1;
	}
	
	/**
	 * Stores the decimal text of value, e.g. 19 becomes "19"; a stored -1 cannot be told apart
	 * from the getter's "absent" result.
	 */
	public void setSWPropertyInt(String propertyName, int value)
	{
	    Element root = null;
	    if (isAttr(propertyName) == 0) return;
	    if (isAttr(propertyName) == 1) 
		root = root1;
	    else
		root = root2;
	    if (root != null) {
		root.setAttribute(propertyName, value+"");
	    }
	}
	
	/**
	 * getElementsByTagName matches descendants at any depth, so every domain element under root1
	 * is counted; root1 must have been set by load before this runs.
	 */
	public int getDomainCount()
	{
	    NodeList children = root1.getElementsByTagName(DOMAIN_TAG);
	    if (children != null) {
		return children.getLength();
	    }
	    return 0;
	}

	/**
	 * Keys come back in document order, and a domain element without a key attribute contributes
	 * an empty string; only doc1 is consulted.
	 */
	public Collection getDomainKeys()
	{
	    String tag = DOMAIN_TAG;
	    String attributeName = "key";
	    NodeList children = root1.getElementsByTagName(tag);
	    if (children == null) return null;
	    ArrayList list = new ArrayList();
	    for(int i = 0; i < children.getLength(); i++) {
		Element domain = (Element) children.item(i);
		list.add(domain.getAttribute(attributeName));
	    }
	    return list;	
	}

	/**
	 * domain property operations (called by different package independently)
	 * WARNING: 
	 *    when used by particular domain, the domain key should be de-capitalized
	 */
	// We only do operations on domains of doc1
	private Element getDomain(String domainKey)
	{
	    // Linear scan that returns the first domain whose key equals domainKey exactly, case
	    // included, or null when none matches.
	    String tag = DOMAIN_TAG;
	    String attributeName = "key";
	    NodeList children = root1.getElementsByTagName(tag);
	    if (children != null) {		
		for(int i = 0; i < children.getLength(); i++) {
		    Element domain = (Element) (children.item(i));
		    if (domain.getAttribute(attributeName).equals(domainKey)) {
			return domain;
		    }
		}
	    }
	    return null;
	}

	/**
	 * Same search over root2; it finds a domain only if its copy exists in doc2, which addDomain
	 * creates alongside the doc1 copy.
	 */
	private Element getDomain2(String domainKey)
	{
	    String tag = DOMAIN_TAG;
	    String attributeName = "key";
	    NodeList children = root2.getElementsByTagName(tag);
	    if (children != null) {		
		for(int i = 0; i < children.getLength(); i++) {
		    Element domain = (Element) (children.item(i));
		    if (domain.getAttribute(attributeName).equals(domainKey)) {
			return domain;
		    }
		}
	    }
	    return null;
	}

	/**
	 * Adds the domain to both documents so that both dTag1 and dTag2 properties have an element to
	 * live on; returns false when the key already exists in doc1.
	 */
	public boolean addDomain(String domain)
	{
	    String tag = DOMAIN_TAG;
	    String attributeName = "key";
	    // The duplicate check looks only at doc1, so doc2 could still gain a second copy if it
	    // already held this key.
	    if (getDomain(domain) != null) return false;
	    
	    // Each element is created by the document it is appended to; a node made by doc1 cannot be
	    // inserted into doc2 without a DOM error.
	    Element e = doc1.createElement(tag);
	    e.setAttribute(attributeName, domain);
	    root1.appendChild(e);

	    e = doc2.createElement(tag);
	    e.setAttribute(attributeName, domain);
	    root2.appendChild(e);
	    
	    return true;
	}

	/**
	 * Only doc1 is checked, so a key present only in doc2 reports false.
	 */
	public boolean isDomain(String domain)
	{
	    if (getDomain(domain) != null) return true;
	    else return false;
	}


	/**
	 * Both copies are looked up before anything is removed; returns false, changing neither
	 * document, when doc1 has no such domain.
	 */
	public boolean removeDomain(String domain)
	{
	    Element e1 = getDomain(domain);
	    Element e2 = getDomain2(domain);
	    if (e1 == null) return false;
	    // removeChild requires the domain to be a direct child of root1, which holds for domains
	    // appended by addDomain; a nested domain element found by the descendant search would make
	    // it throw DOMException.
	    root1.removeChild(e1);
	    if (e2 != null) // always should be the case
		root2.removeChild(e2);
	    return true;
	}

	
	//general operation for the two element top nodes
	private Element getElement(String tagname, Element topNode) 
	{
	    // Returns the first descendant with tagname in document order, or null when topNode is
	    // null or nothing matches, since item(0) on an empty list is null.
	    if (topNode == null) return null;
	    NodeList children = topNode.getElementsByTagName(tagname);
	    if (children == null) return null;
            return (Element)children.item(0);
	}

	// operations for domain attributes of assumed single instance
	// operations for domain strings
	public String getDomainProperty(String domainKey, String propertyName)
	{
	    // Reads the text of the first child node of the first matching element, untrimmed; e.g.
	    // <maxSources>12</maxSources> gives "12". A missing domain or element, or an element with
	    // no child, raises an exception that is swallowed into null.
	    Element domain = null;
	    if (isTag(propertyName) == 0) return null;
	    if (isTag(propertyName) == 1) domain = getDomain(domainKey);
	    else domain = getDomain2(domainKey);
	    try {
		Element child = getElement(propertyName, domain);
		return child.getFirstChild().getNodeValue();
	    } catch (Exception _e)
	    {}
	    return null;
	}
	
	/**
	 * The domain and the document that owns it are chosen together, so any new element and text
	 * node are created by the same document they are inserted into.
	 */
	public void setDomainProperty(String domainKey, String propertyName, String value)
	{
	    Element domain = null;
	    Document doc = null;
	    if (isTag(propertyName) == 0) return;
	    if (isTag(propertyName) == 1) {
		domain = getDomain(domainKey);
		doc = doc1;
	    }
	    else {
		domain = getDomain2(domainKey);
		doc = doc2;
	    }		
	    // No domain in the chosen document means nothing to change; the call returns without an
	    // error.
	    if (domain == null) return;
	    Element child = getElement(propertyName, domain);
	    // An absent element with a null or empty value is a no-op, so clearing a value that was
	    // never set changes nothing.
	    if (child == null) {
		if (value == null || value.length() == 0) return;
		// First set of a value creates <propertyName>value</propertyName> under the domain.
		child = doc.createElement(propertyName);
		child.appendChild(doc.createTextNode(value));
		domain.appendChild(child);
	    } else {
		// An existing element is removed when the new value is null or empty; otherwise the text
		// of its first child is replaced in place.
		if (value == null || value.length() == 0)
		    domain.removeChild(child);
		else 
		    child.getFirstChild().setNodeValue(value);
	    }
	}	
	
	//operations of integers
	public int getDomainPropertyInt(String domainKey, String propertyName)
	{
	    // Trims before parsing, so <maxUserAccounts> 98 </maxUserAccounts> gives 98; a missing
	    // domain or element, empty content or non-numeric text all end in -1 through the swallowed
	    // exception.
	    Element domain = null;
	    if (isTag(propertyName) == 0) return -1;
	    if (isTag(propertyName) == 1) domain = getDomain(domainKey);
	    else domain = getDomain2(domainKey);
	    try {
		Element child = getElement(propertyName, domain);
		return new Integer(child.getFirstChild().getNodeValue().trim()).intValue();
	    } catch (Exception _e)
	    {}
	    return -1;
	}
	
	/**
	 * Negative values mean remove, while 0 and above are stored as decimal text; e.g. -1 deletes
	 * an existing <maxUserAccounts>, and 0 stores "0".
	 */
	public void setDomainPropertyInt(String domainKey, String propertyName, int value)
	{
	    Element domain = null;
	    Document doc = null;
	    if (isTag(propertyName) == 0) return;
	    if (isTag(propertyName) == 1) {
		domain = getDomain(domainKey);
		doc = doc1;
	    }
	    else {
		domain = getDomain2(domainKey);
		doc = doc2;
	    }
	    if (domain == null) return;
	    Element child = getElement(propertyName, domain);
	    if (child == null) {
		if (value < 0) return;//indicating remove operation
		child = doc.createElement(propertyName);
		child.appendChild(doc.createTextNode(value+""));
		domain.appendChild(child);
	    } else {
		if (value < 0) {//indicating remove operation
		    domain.removeChild(child);
		}
		else {
		    // Only the first child node of the existing element is rewritten, so the element keeps
		    // its position among the domain's children.
		    child.getFirstChild().setNodeValue(value+"");
		}
	    }
	}
	
	// ======= Operations on Templates
	/**
	 * domain property operations for special list of items
         */	 
	public Collection getDomainTemplates(String domainKey)
	{
	    // Returns null when the domain or its <templates> container is missing, and an empty list
	    // when the container holds no entries; entries without text are skipped and values come
	    // back untrimmed.
	    ArrayList list = new ArrayList();
	    Element domain = getDomain(domainKey);
	    String topNodeTag = "templates";
	    String tag = "template";
	    Element topNode = getElement(topNodeTag, domain);
	    if (topNode != null) {
		NodeList children = topNode.getElementsByTagName(tag);
		if (children != null) {
		    for(int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i).getFirstChild();
			if (node != null) {
			    list.add(node.getNodeValue());
			}
		    }
		    return list;
		}
	    }
	    return null;
	}
	
	/**
	 * Removes only the first entry whose trimmed text equals item and returns true; no match gives
	 * false, and a missing domain or container causes a NullPointerException that is printed and
	 * turned into false.
	 */
	public boolean removeDomainTemplate(String domainKey, String item)
	{
	    Element domain = getDomain(domainKey);
	    String topNodeTag = "templates";
	    String tag = "template";
	    Element topNode = getElement(topNodeTag, domain);
	    try {
		NodeList children = topNode.getElementsByTagName(tag);
		for(int i = 0; i < children.getLength(); i++) {
		    Node node = children.item(i).getFirstChild();
		    if (node.getNodeValue().trim().equals(item)) {
			// removeChild needs the entry to be a direct child of the container, as entries added
			// by addDomainTemplate and setDomainTemplates are.
			topNode.removeChild(children.item(i));
			return true;
		    }
		}
		return false;
	    } catch (Exception e)
	    {
		ExceptionBroadcast.print(e);
	    }
	    return false;
	}

	/**
	 * Returns false for an unknown domain or a duplicate; the <templates> container is created on
	 * the first add. Duplicates compare trimmed stored text with item as given, so a stored "t4 "
	 * blocks adding "t4".
	 */
	public boolean addDomainTemplate(String domainKey, String item)
	{
	    Element topNode = null, newChild = null;
	    Element domain = getDomain(domainKey);
	    if (domain == null) return false;
	    String topNodeTag = "templates";
	    String tag = "template";
	    topNode = getElement(topNodeTag, domain);
	    if (topNode == null) {
		topNode = doc1.createElement(topNodeTag);
		domain.appendChild(topNode);
	    } else { // check duplicate
		NodeList children = topNode.getElementsByTagName(tag);
		if (children != null) {
		    for(int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i).getFirstChild();
			if (node.getNodeValue().trim().equals(item)) {
			    return false;
			}
		    }
		}
	    }	    
	    // New entries are created by doc1 because templates live under the doc1 copy of the
	    // domain.
	    newChild = doc1.createElement(tag);
	    newChild.appendChild(doc1.createTextNode(item));
	    topNode.appendChild(newChild);
	    return true;
	}

	/**
	 * Replaces the whole template list with the given array, in order; an empty array leaves an
	 * empty container behind.
	 */
	public boolean setDomainTemplates(String domainKey, String[] list)
	{
	    Element topNode = null, newChild = null;
	    Element domain = getDomain(domainKey);
	    if (domain == null) return false;
	    String topNodeTag = "templates";
	    String tag = "template";
	    topNode = getElement(topNodeTag, domain);
	    if (topNode == null) {
		topNode = doc1.createElement(topNodeTag);
		domain.appendChild(topNode);
	    } else {
		// clean up first
		NodeList children = topNode.getElementsByTagName(tag);
		// The NodeList from getElementsByTagName is live and shrinks on each removal, so deleting
		// from the last index down keeps indexes valid; with three entries this removes item(2),
		// item(1), item(0), whereas a forward loop would skip every second one.
		for(int j = children.getLength(); j > 0; j--) {
		    topNode.removeChild(children.item(j-1));
		}
	    }	    
	    for(int i = 0; i < list.length; i++) {	
		newChild = doc1.createElement(tag);
		newChild.appendChild(doc1.createTextNode(list[i]));
		topNode.appendChild(newChild);
	    }
	    return true;
	}

	// ============= Operations on Languages
	/**
	 * domain property operations for special list of items
	 */
	public Collection getDomainLanguages(String domainKey)
	{
	    // Same pattern as getDomainTemplates for <languages>/<language> in the doc1 copy of the
	    // domain: null when the domain or container is missing.
	    ArrayList list = new ArrayList();
	    Element domain = getDomain(domainKey);
	    String topNodeTag = "languages";
	    String tag = "language";
	    Element topNode = getElement(topNodeTag, domain);
	    if (topNode != null) {
		NodeList children = topNode.getElementsByTagName(tag);
		if (children != null) {
		    for(int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i).getFirstChild();
			if (node != null) {
			    list.add(node.getNodeValue());
			}
		    }
		    return list;
		}
	    }
	    return null;
	}

	public boolean removeDomainLanguage(String domainKey, String item)
	{
	    // First entry whose trimmed text equals item is removed; a missing domain or container is
	    // printed and gives false.
	    Element domain = getDomain(domainKey);
	    String topNodeTag = "languages";
	    String tag = "language";
	    Element topNode = getElement(topNodeTag, domain);
	    try {
		NodeList children = topNode.getElementsByTagName(tag);
		for(int i = 0; i < children.getLength(); i++) {
		    Node node = children.item(i).getFirstChild();
		    if (node.getNodeValue().trim().equals(item)) {
			topNode.removeChild(children.item(i));
			return true;
		    }
		}
		return false;
	    } catch (Exception e)
	    {
		ExceptionBroadcast.print(e);
	    }
	    return false;
	}

	/**
	 * Creates the <languages> container on first use; duplicates are found by comparing trimmed
	 * stored text with item as given.
	 */
	public boolean addDomainLanguage(String domainKey, String item)
	{
	    Element topNode = null, newChild = null;
	    Element domain = getDomain(domainKey);
	    if (domain == null) return false;
	    String topNodeTag = "languages";
	    String tag = "language";
	    topNode = getElement(topNodeTag, domain);
	    if (topNode == null) {
		topNode = doc1.createElement(topNodeTag);
		domain.appendChild(topNode);
	    } else { // check duplicate
		NodeList children = topNode.getElementsByTagName(tag);
		for(int i = 0; i < children.getLength(); i++) {
		    Node node = children.item(i).getFirstChild();
		    if (node.getNodeValue().trim().equals(item)) {
			return false;
		    }
		}
	    }	    
	    newChild = doc1.createElement(tag);
	    newChild.appendChild(doc1.createTextNode(item));
	    topNode.appendChild(newChild);
	    return true;
	}

	/**
	 * Full replacement of the language list; the removal loop runs backwards for the same
	 * live-NodeList reason as setDomainTemplates.
	 */
	public boolean setDomainLanguages(String domainKey, String[] list)
	{
	    Element topNode = null, newChild = null;
	    Element domain = getDomain(domainKey);
	    if (domain == null) return false;
	    String topNodeTag = "languages";
	    String tag = "language";
	    topNode = getElement(topNodeTag, domain);
	    if (topNode == null) {
		topNode = doc1.createElement(topNodeTag);
		domain.appendChild(topNode);
	    } else {
		// clean up first
		NodeList children = topNode.getElementsByTagName(tag);
		for(int j = children.getLength(); j > 0; j--) {
		    topNode.removeChild(children.item(j-1));
		}
	    }	    
	    for(int i = 0; i < list.length; i++) {	
		newChild = doc1.createElement(tag);
		newChild.appendChild(doc1.createTextNode(list[i]));
		topNode.appendChild(newChild);
	    }
	    return true;
	}

	// ============= Operations on Services
	/**
	 * domain property operations for special list of items
	 */		
	public Collection getDomainServices(String domainKey)
	{
	    // Reads <services>/<service> entries from the doc1 copy of the domain; null when the
	    // domain or container is missing, otherwise a possibly empty list.
	    ArrayList list = new ArrayList();
	    Element domain = getDomain(domainKey);
	    String topNodeTag = "services";
	    String tag = "service";
	    Element topNode = getElement(topNodeTag, domain);
	    if (topNode != null) {
		NodeList children = topNode.getElementsByTagName(tag);
		if (children != null) {
		    for(int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i).getFirstChild();
			if (node != null) {
			    list.add(node.getNodeValue());
			}
		    }
		    return list;
		}
	    }
	    return null;
	}

	/**
	 * Removes the first service whose trimmed text equals item; errors from a missing domain or
	 * container are printed and reported as false.
	 */
	public boolean removeDomainService(String domainKey, String item)
	{
	    Element domain = getDomain(domainKey);
	    String topNodeTag = "services";
	    String tag = "service";
	    Element topNode = getElement(topNodeTag, domain);
	    try {
		NodeList children = topNode.getElementsByTagName(tag);
		for(int i = 0; i < children.getLength(); i++) {
		    Node node = children.item(i).getFirstChild();
		    if (node.getNodeValue().trim().equals(item)) {
			topNode.removeChild(children.item(i));
			return true;
		    }
		}
		return false;
	    } catch (Exception e)
	    {
		ExceptionBroadcast.print(e);
	    }
	    return false;
	}

	/**
	 * Adds a service to the doc1 domain, creating <services> when absent; returns false for an
	 * unknown domain or an existing equal entry.
	 */
	public boolean addDomainService(String domainKey, String item)
	{
	    Element topNode = null, newChild = null;
	    Element domain = getDomain(domainKey);
	    if (domain == null) return false;
	    String topNodeTag = "services";
	    String tag = "service";
	    topNode = getElement(topNodeTag, domain);
	    if (topNode == null) {
		topNode = doc1.createElement(topNodeTag);
		domain.appendChild(topNode);
	    } else { // check duplicate
		NodeList children = topNode.getElementsByTagName(tag);
		for(int i = 0; i < children.getLength(); i++) {
		    Node node = children.item(i).getFirstChild();
		    if (node.getNodeValue().trim().equals(item)) {
			return false;
		    }
		}
	    }	    
	    newChild = doc1.createElement(tag);
	    newChild.appendChild(doc1.createTextNode(item));
	    topNode.appendChild(newChild);
	    return true;
	}

        /**
         * Replaces all services with the array contents, deleting old entries back to front so the
         * live list's indexes stay valid.
         */
        public boolean setDomainServices(String domainKey, String[] list)
	{
	    Element topNode = null, newChild = null;
	    Element domain = getDomain(domainKey);
	    if (domain == null) return false;
	    String topNodeTag = "services";
	    String tag = "service";
	    topNode = getElement(topNodeTag, domain);
	    if (topNode == null) {
		topNode = doc1.createElement(topNodeTag);
		domain.appendChild(topNode);
	    } else {
		// clean up first
		NodeList children = topNode.getElementsByTagName(tag);
		for(int j = children.getLength(); j > 0; j--) {
		    topNode.removeChild(children.item(j-1));
		}
	    }	    
	    for(int i = 0; i < list.length; i++) {	
		newChild = doc1.createElement(tag);
		newChild.appendChild(doc1.createTextNode(list[i]));
		topNode.appendChild(newChild);
	    }
	    return true;
	}

	// ======================== Session IDs
	/**
	 * domain property operations for special list of items
	 */	
	public Collection getDomainSessionIDs(String domainKey)
	{
	    // Reads <sessionIDs>/<sessionID> entries from the doc1 copy of the domain; null when the
	    // domain or container is missing.
	    ArrayList list = new ArrayList();
	    Element domain = getDomain(domainKey);
	    String topNodeTag = "sessionIDs";
	    String tag = "sessionID";
	    Element topNode = getElement(topNodeTag, domain);
	    if (topNode != null) {
		NodeList children = topNode.getElementsByTagName(tag);
		if (children != null) {
		    for(int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i).getFirstChild();
			if (node != null) {
			    list.add(node.getNodeValue());
			}
		    }
		    return list;
		}
	    }
	    return null;
	}

	/**
	 * Removes the first session ID whose trimmed text equals item; a missing domain or container
	 * is printed and gives false.
	 */
	public boolean removeDomainSessionID(String domainKey, String item)
	{
	    Element domain = getDomain(domainKey);
	    String topNodeTag = "sessionIDs";
	    String tag = "sessionID";
	    Element topNode = getElement(topNodeTag, domain);
	    try {
		NodeList children = topNode.getElementsByTagName(tag);
		for(int i = 0; i < children.getLength(); i++) {
		    Node node = children.item(i).getFirstChild();
		    if (node.getNodeValue().trim().equals(item)) {
			topNode.removeChild(children.item(i));
			return true;
		    }
		}
		return false;
	    } catch (Exception e)
	    {
		ExceptionBroadcast.print(e);
	    }
	    return false;
	}

	/**
	 * Appends a session ID unless an equal trimmed entry exists; the <sessionIDs> container is
	 * created on first use.
	 */
	public boolean addDomainSessionID(String domainKey, String item)
	{
	    Element topNode = null, newChild = null;
	    Element domain = getDomain(domainKey);
	    if (domain == null) return false;
	    String topNodeTag = "sessionIDs";
	    String tag = "sessionID";
	    topNode = getElement(topNodeTag, domain);
	    if (topNode == null) {
		topNode = doc1.createElement(topNodeTag);
		domain.appendChild(topNode);
	    } else { // check duplicate
		NodeList children = topNode.getElementsByTagName(tag);
		for(int i = 0; i < children.getLength(); i++) {
		    Node node = children.item(i).getFirstChild();
		    if (node.getNodeValue().trim().equals(item)) {
			return false;
		    }
		}
	    }	    
	    newChild = doc1.createElement(tag);
	    newChild.appendChild(doc1.createTextNode(item));
	    topNode.appendChild(newChild);
	    return true;
	}


	// ======================== Editable Content Providers
	/**
	 * domain property operations for special list of items
	 */
	public Collection getDomainECProviders(String domainKey)
	{
	    // Reads entries from the <editableContentProviders> container, whose child tag is
	    // <provider>, in the doc1 copy of the domain.
	    ArrayList list = new ArrayList();
	    Element domain = getDomain(domainKey);
	    String topNodeTag = "editableContentProviders";
	    String tag = "provider";
	    Element topNode = getElement(topNodeTag, domain);
	    if (topNode != null) {
		NodeList children = topNode.getElementsByTagName(tag);
		if (children != null) {
		    for(int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i).getFirstChild();
			if (node != null) {
			    list.add(node.getNodeValue());
			}
		    }
		    return list;
		}
	    }
	    return null;
	}

	/**
	 * Removes the first <provider> whose trimmed text equals item; a missing domain or container
	 * is printed and gives false.
	 */
	public boolean removeDomainECProvider(String domainKey, String item)
	{
	    Element domain = getDomain(domainKey);
	    String topNodeTag = "editableContentProviders";
	    String tag = "provider";
	    Element topNode = getElement(topNodeTag, domain);
	    try {
		NodeList children = topNode.getElementsByTagName(tag);
		for(int i = 0; i < children.getLength(); i++) {
		    Node node = children.item(i).getFirstChild();
		    if (node.getNodeValue().trim().equals(item)) {
			topNode.removeChild(children.item(i));
			return true;
		    }
		}
		return false;
	    } catch (Exception e)
	    {
		ExceptionBroadcast.print(e);
	    }
	    return false;
	}

	/**
	 * Appends a <provider> to the doc1 domain, creating <editableContentProviders> if needed;
	 * returns false for an unknown domain or a duplicate.
	 */
	public boolean addDomainECProvider(String domainKey, String item)
	{
	    Element topNode = null, newChild = null;
	    Element domain = getDomain(domainKey);
	    if (domain == null) return false;
	    String topNodeTag = "editableContentProviders";
	    String tag = "provider";
	    topNode = getElement(topNodeTag, domain);
	    if (topNode == null) {
		topNode = doc1.createElement(topNodeTag);
		domain.appendChild(topNode);
	    } else { // check duplicate
		NodeList children = topNode.getElementsByTagName(tag);
		for(int i = 0; i < children.getLength(); i++) {
		    Node node = children.item(i).getFirstChild();
		    if (node.getNodeValue().trim().equals(item)) {
			return false;
		    }
		}
	    }	    
	    newChild = doc1.createElement(tag);
	    newChild.appendChild(doc1.createTextNode(item));
	    topNode.appendChild(newChild);
	    return true;
	}


	// ================= AlertEvents
	/**
	 * domain property operations for special list of items
         */	 
	
	public Collection getDomainAlertEvents(String domainKey)
	{
	    // Unlike the other lists, alert events live under the doc2 copy of the domain, found
	    // through getDomain2, so they are stored in row id2 with cipher2.
	    ArrayList list = new ArrayList();
	    Element domain = getDomain2(domainKey);
	    String topNodeTag = "alertEvents";
	    String tag = "alertEvent";
	    Element topNode = getElement(topNodeTag, domain);
	    if (topNode != null) {
		NodeList children = topNode.getElementsByTagName(tag);
		if (children != null) {
		    for(int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i).getFirstChild();
			if (node != null) {
			    list.add(node.getNodeValue());
			}
		    }
		    return list;
		}
	    }
	    return null;
	}
	
	/**
	 * Removes the first alert event whose trimmed text equals item from the doc2 domain; a missing
	 * domain or container is printed and reported as false.
	 */
	public boolean removeDomainAlertEvent(String domainKey, String item)
	{
	    Element domain = getDomain2(domainKey);
	    String topNodeTag = "alertEvents";
	    String tag = "alertEvent";
	    Element topNode = getElement(topNodeTag, domain);
	    try {
		NodeList children = topNode.getElementsByTagName(tag);
		for(int i = 0; i < children.getLength(); i++) {
		    Node node = children.item(i).getFirstChild();
		    if (node.getNodeValue().trim().equals(item)) {
			topNode.removeChild(children.item(i));
			return true;
		    }
		}
		return false;
	    } catch (Exception e)
	    {
		ExceptionBroadcast.print(e);
	    }
	    return false;
	}

	/**
	 * New nodes come from doc2 because the container sits in the doc2 domain; the container is
	 * created on first add, and a duplicate returns false.
	 */
	public boolean addDomainAlertEvent(String domainKey, String item)
	{
	    Element topNode = null, newChild = null;
	    Element domain = getDomain2(domainKey);
	    if (domain == null) return false;
	    String topNodeTag = "alertEvents";
	    String tag = "alertEvent";
	    topNode = getElement(topNodeTag, domain);
	    if (topNode == null) {
		topNode = doc2.createElement(topNodeTag);
		domain.appendChild(topNode);
	    } else { // check duplicate
		NodeList children = topNode.getElementsByTagName(tag);
		if (children != null) {
		    for(int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i).getFirstChild();
			if (node.getNodeValue().trim().equals(item)) {
			    return false;
			}
		    }
		}
	    }	    
	    newChild = doc2.createElement(tag);
	    newChild.appendChild(doc2.createTextNode(item));
	    topNode.appendChild(newChild);
	    return true;
	}
	
	/**
	 * Replaces every alert event with the array contents, deleting old entries back to front
	 * because the NodeList is live.
	 */
	public boolean setDomainAlertEvents(String domainKey, String[] list)
	{
	    Element topNode = null, newChild = null;
	    Element domain = getDomain2(domainKey);
	    if (domain == null) return false;
	    String topNodeTag = "alertEvents";
	    String tag = "alertEvent";
	    topNode = getElement(topNodeTag, domain);
	    if (topNode == null) {
		topNode = doc2.createElement(topNodeTag);
		domain.appendChild(topNode);
	    } else {
		// clean up first
		NodeList children = topNode.getElementsByTagName(tag);
		for(int j = children.getLength(); j > 0; j--) {
		    topNode.removeChild(children.item(j-1));
		}
	    }	    
	    for(int i = 0; i < list.length; i++) {	
		newChild = doc2.createElement(tag);
		newChild.appendChild(doc2.createTextNode(list[i]));
		topNode.appendChild(newChild);
	    }
	    return true;
	}

	// ============= Operations on Grabbers
	/**
	 * domain property operations for special list of items
	 */
	public Collection getDomainGrabbers(String domainKey)
	{
	    // Reads <grabbers>/<grabber> entries from the doc1 copy of the domain; null when the
	    // domain or container is missing.
	    ArrayList list = new ArrayList();
	    Element domain = getDomain(domainKey);
	    String topNodeTag = "grabbers";
	    String tag = "grabber";
	    Element topNode = getElement(topNodeTag, domain);
	    if (topNode != null) {
		NodeList children = topNode.getElementsByTagName(tag);
		if (children != null) {
		    for(int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i).getFirstChild();
			if (node != null) {
			    list.add(node.getNodeValue());
			}
		    }
		    return list;
		}
	    }
	    return null;
	}

	/**
	 * Removes the first grabber whose trimmed text equals item; a missing domain or container is
	 * printed and gives false.
	 */
	public boolean removeDomainGrabber(String domainKey, String item)
	{
	    Element domain = getDomain(domainKey);
	    String topNodeTag = "grabbers";
	    String tag = "grabber";
	    Element topNode = getElement(topNodeTag, domain);
	    try {
		NodeList children = topNode.getElementsByTagName(tag);
		for(int i = 0; i < children.getLength(); i++) {
		    Node node = children.item(i).getFirstChild();
		    if (node.getNodeValue().trim().equals(item)) {
			topNode.removeChild(children.item(i));
			return true;
		    }
		}
		return false;
	    } catch (Exception e)
	    {
		ExceptionBroadcast.print(e);
	    }
	    return false;
	}

	/**
	 * Appends a grabber to the doc1 domain, creating <grabbers> when absent; returns false for an
	 * unknown domain or an equal existing entry.
	 */
	public boolean addDomainGrabber(String domainKey, String item)
	{
	    Element topNode = null, newChild = null;
	    Element domain = getDomain(domainKey);
	    if (domain == null) return false;
	    String topNodeTag = "grabbers";
	    String tag = "grabber";
	    topNode = getElement(topNodeTag, domain);
	    if (topNode == null) {
		topNode = doc1.createElement(topNodeTag);
		domain.appendChild(topNode);
	    } else { // check duplicate
		NodeList children = topNode.getElementsByTagName(tag);
		for(int i = 0; i < children.getLength(); i++) {
		    Node node = children.item(i).getFirstChild();
		    if (node.getNodeValue().trim().equals(item)) {
			return false;
		    }
		}
	    }	    
	    newChild = doc1.createElement(tag);
	    newChild.appendChild(doc1.createTextNode(item));
	    topNode.appendChild(newChild);
	    return true;
	}

        /**
         * Full replacement of the grabber list, clearing old entries from the last index down
         * before appending the new ones in order.
         */
        public boolean setDomainGrabbers(String domainKey, String[] list)
	{
	    Element topNode = null, newChild = null;
	    Element domain = getDomain(domainKey);
	    if (domain == null) return false;
	    String topNodeTag = "grabbers";
	    String tag = "grabber";
	    topNode = getElement(topNodeTag, domain);
	    if (topNode == null) {
		topNode = doc1.createElement(topNodeTag);
		domain.appendChild(topNode);
	    } else {
		// clean up first
		NodeList children = topNode.getElementsByTagName(tag);
		for(int j = children.getLength(); j > 0; j--) {
		    topNode.removeChild(children.item(j-1));
		}
	    }	    
	    for(int i = 0; i < list.length; i++) {	
		newChild = doc1.createElement(tag);
		newChild.appendChild(doc1.createTextNode(list[i]));
		topNode.appendChild(newChild);
	    }
	    return true;
	}


	// ============= Operations on Depositors
	/**
	 * domain property operations for special list of items
	 */
	public Collection getDomainDepositors(String domainKey)
	{
	    // Reads <depositors>/<depositor> entries from the doc1 copy of the domain; null when the
	    // domain or container is missing.
	    ArrayList list = new ArrayList();
	    Element domain = getDomain(domainKey);
	    String topNodeTag = "depositors";
	    String tag = "depositor";
	    Element topNode = getElement(topNodeTag, domain);
	    if (topNode != null) {
		NodeList children = topNode.getElementsByTagName(tag);
		if (children != null) {
		    for(int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i).getFirstChild();
			if (node != null) {
			    list.add(node.getNodeValue());
			}
		    }
		    return list;
		}
	    }
	    return null;
	}

	/**
	 * Removes the first depositor whose trimmed text equals item; a missing domain or container is
	 * printed and gives false.
	 */
	public boolean removeDomainDepositor(String domainKey, String item)
	{
	    Element domain = getDomain(domainKey);
	    String topNodeTag = "depositors";
	    String tag = "depositor";
	    Element topNode = getElement(topNodeTag, domain);
	    try {
		NodeList children = topNode.getElementsByTagName(tag);
		for(int i = 0; i < children.getLength(); i++) {
		    Node node = children.item(i).getFirstChild();
		    if (node.getNodeValue().trim().equals(item)) {
			topNode.removeChild(children.item(i));
			return true;
		    }
		}
		return false;
	    } catch (Exception e)
	    {
		ExceptionBroadcast.print(e);
	    }
	    return false;
	}

	/**
	 * Appends a depositor to the doc1 domain, creating <depositors> when absent; returns false for
	 * an unknown domain or an equal existing entry.
	 */
	public boolean addDomainDepositor(String domainKey, String item)
	{
	    Element topNode = null, newChild = null;
	    Element domain = getDomain(domainKey);
	    if (domain == null) return false;
	    String topNodeTag = "depositors";
	    String tag = "depositor";
	    topNode = getElement(topNodeTag, domain);
	    if (topNode == null) {
		topNode = doc1.createElement(topNodeTag);
		domain.appendChild(topNode);
	    } else { // check duplicate
		NodeList children = topNode.getElementsByTagName(tag);
		for(int i = 0; i < children.getLength(); i++) {
		    Node node = children.item(i).getFirstChild();
		    if (node.getNodeValue().trim().equals(item)) {
			return false;
		    }
		}
	    }	    
	    newChild = doc1.createElement(tag);
	    newChild.appendChild(doc1.createTextNode(item));
	    topNode.appendChild(newChild);
	    return true;
	}

        /**
         * Replaces all depositors with the array contents, deleting old entries back to front
         * because the NodeList shrinks as they go.
         */
        public boolean setDomainDepositors(String domainKey, String[] list)
	{
	    Element topNode = null, newChild = null;
	    Element domain = getDomain(domainKey);
	    if (domain == null) return false;
	    String topNodeTag = "depositors";
	    String tag = "depositor";
	    topNode = getElement(topNodeTag, domain);
	    if (topNode == null) {
		topNode = doc1.createElement(topNodeTag);
		domain.appendChild(topNode);
	    } else {
		// clean up first
		NodeList children = topNode.getElementsByTagName(tag);
		for(int j = children.getLength(); j > 0; j--) {
		    topNode.removeChild(children.item(j-1));
		}
	    }	    
	    for(int i = 0; i < list.length; i++) {	
		newChild = doc1.createElement(tag);
		newChild.appendChild(doc1.createTextNode(list[i]));
		topNode.appendChild(newChild);
	    }
	    return true;
	}

	/**
	 * Walks through the API against the configured database: reads and changes root attributes,
	 * domain values and lists, then persists the result with store.
	 */
	public static void main(String[] args)
	{
	    LicenseKeyx lk = null;
	    try {
		lk = getInstance();
	    } catch (Exception e) {
		ExceptionBroadcast.print(e);
		return;
	    }
                 
            // Writes only row id1, in its stored encoded form, to WORKDIR/export.
            lk.exportToFile();
            
	    
            String key = "SCRM";
            // Returns false and changes nothing when "SCRM" already exists in doc1; either way the
            // domain is available to the calls below.
            lk.addDomain(key);
            
	    
	    String str = lk.getSWProperty(swID);
	    System.out.println("id: "+str);
	    // Changes only the in-memory root1 attribute; the database still holds the old ID until
	    // store runs.
	    lk.setSWProperty(swID, "screaming");
	    System.out.println("new id: "+lk.getSWProperty(swID));
	    
	    str = lk.getSWProperty(swSSLPswd);
	    System.out.println("password: "+str);
	    // SSLPswd is in swAttr2, so this writes an attribute on root2.
	    lk.setSWProperty(swSSLPswd, "spy");
	    System.out.println("new password: "+lk.getSWProperty(swSSLPswd));
	    
	    int n = lk.getSWPropertyInt(swMaxDomains);
	    System.out.println("maxDomains: "+n);
	    // maxDomains is stored as the text "19", and the getter parses it back to 19.
	    lk.setSWPropertyInt(swMaxDomains, 19);
	    System.out.println("new maxDomains: "+lk.getSWPropertyInt(swMaxDomains));
	    
	    n = lk.getSWPropertyInt(swTimeout);
	    System.out.println("timeout: "+n);
	    // timeout routes to root2 through swAttr2, stored as "50".
	    lk.setSWPropertyInt(swTimeout, 50);
	    System.out.println("new timeout: "+lk.getSWPropertyInt(swTimeout));	    
	    
	    // test domain operations
	    n = lk.getDomainCount();
	    System.out.println("actual number of domains: "+n);
	    {
		// getDomainKeys can return null only when getElementsByTagName does; after the addDomain
		// above the list contains at least "SCRM".
		Iterator iter = lk.getDomainKeys().iterator();
		System.out.println("a list of domain keys in siteware: ");
		while(iter.hasNext()) {
		    System.out.println(iter.next());
		}
	    }
	    
		// start date
	    str = lk.getDomainProperty(key, dStartDate);
	    System.out.println("domain "+key+" start date: "+str);
	    
	    // startDate is in dTag1, so the element is created or updated under the doc1 copy of the
	    // domain.
	    lk.setDomainProperty(key, dStartDate,"01/04/98");
	    System.out.println("domain "+key+" new start date:"+lk.getDomainProperty(key, dStartDate));
	    
	    // Sec exp policy
	    str = lk.getDomainProperty(key, dSecExpPolicy);
	    System.out.println("domain "+key+" sec expiration policy: "+str);
	    
	    // secExpPolicy is in dTag2, so the value goes to the doc2 copy; without the mirror created
	    // by addDomain, getDomain2 would find nothing and the call would do nothing.
	    lk.setDomainProperty(key, dSecExpPolicy, "30 seconds");
	    System.out.println("domain "+key+" new sec expire policy:"+lk.getDomainProperty(key, dSecExpPolicy));
	    
	    // Max user accounts
	    n = lk.getDomainPropertyInt(key, dMaxUserAccounts);
	    System.out.println("domain "+key+" max user accounts: "+n);
	    
	    // Stored as text "98" under the doc1 domain, then parsed back by getDomainPropertyInt.
	    lk.setDomainPropertyInt(key, dMaxUserAccounts, 98);
	    System.out.println("domain "+key+" new max user accounts: "+lk.getDomainPropertyInt(key, dMaxUserAccounts));
	    
	    // Max Viewable Contents
	    n = lk.getDomainPropertyInt(key, dMaxViewableContents);
	    System.out.println("domain "+key+" max viewable contents: "+n);
	    
	    // maxViewableContents belongs to dTag2 and is written to the doc2 domain.
	    lk.setDomainPropertyInt(key, dMaxViewableContents, 1000);
	    System.out.println("domain "+key+" new max viewable contents: "+lk.getDomainPropertyInt(key, dMaxViewableContents));
	 
	    {
		Collection col1 = lk.getDomainAlertEvents(key);
		if (col1 != null) {
		    Iterator iter = col1.iterator();
		    System.out.println("domain "+key+" allowed alertEvents: ");
		    for(int i = 0; i < col1.size(); i++) {
			System.out.println(iter.next());
		    }
		    // Removal runs only when the alert event container already existed; its result is not
		    // checked.
		    lk.removeDomainAlertEvent(key, "alert event 2");
		}
		// The first add creates the <alertEvents> container, which is why the next read can return
		// a list even when the earlier one returned null.
		lk.addDomainAlertEvent(key, "alert event 4");
		col1 = lk.getDomainAlertEvents(key);
		Iterator iter = col1.iterator();
		System.out.println("domain "+key+" new allowed alertEvents: ");
		for(int i = 0; i < col1.size(); i++) {
		    System.out.println(iter.next());
		}
	    }
	    
	    // we are interested in templates
	    {
		Collection col1 = lk.getDomainTemplates(key);
		if (col1 != null) {
		    Iterator iter = col1.iterator();
		    System.out.println("domain "+key+" allowed templates: ");
		    for(int i = 0; i < col1.size(); i++) {
			System.out.println(iter.next());
		    }
		    lk.removeDomainTemplate(key, "t2");
		}
		// Same read, remove, add sequence for templates in the doc1 domain.
		lk.addDomainTemplate(key, "t4");
		col1 = lk.getDomainTemplates(key);
		Iterator iter = col1.iterator();
		System.out.println("domain "+key+" new allowed templates: ");
		for(int i = 0; i < col1.size(); i++) {
		    System.out.println(iter.next());
		}
	    }
	    
	    // we are interested in languages
	    {
		Collection col1 = lk.getDomainLanguages(key);
		if (col1 != null) {
		    Iterator iter = col1.iterator();
		    System.out.println("domain "+key+" allowed languages: ");
		    for(int i = 0; i < col1.size(); i++) {
			System.out.println(iter.next());
		    }
		    lk.removeDomainLanguage(key, "l2");
		}
		// Languages follow the same sequence; "l5" is added only if no equal trimmed entry exists.
		lk.addDomainLanguage(key, "l5");
		col1 = lk.getDomainLanguages(key);
		Iterator iter = col1.iterator();
		System.out.println("domain "+key+" new allowed languages: ");
		for(int i = 0; i < col1.size(); i++) {
		    System.out.println(iter.next());
		}
	    }
	    
	    // we are interested in services
	    {
		Collection col1 = lk.getDomainServices(key);
		if (col1 != null) {
		    Iterator iter = col1.iterator();
		    System.out.println("domain "+key+" allowed services: ");
		    for(int i = 0; i < col1.size(); i++) {
			System.out.println(iter.next());
		    }
		    lk.removeDomainService(key, "s2");
		}
		lk.addDomainService(key, "s5");
		col1 = lk.getDomainServices(key);
		Iterator iter = col1.iterator();
		System.out.println("domain "+key+" new allowed services: ");
		for(int i = 0; i < col1.size(); i++) {
		    System.out.println(iter.next());
		}

		// Replaces every service of SCRM, including "s5" just added, with the two given names.
		lk.setDomainServices(key, new String[] {"serv_test1","serv_test2"});
	    }
	    
	    // we are interested in sessionIDs
	    {
		Collection col1 = lk.getDomainSessionIDs(key);
		if (col1 != null) {
		    Iterator iter = col1.iterator();
		    System.out.println("domain "+key+" contained session IDs: ");
		    for(int i = 0; i < col1.size(); i++) {
			System.out.println(iter.next());
		    }
		    lk.removeDomainSessionID(key, "ID2");
		}
		// Session IDs follow the same sequence; this class offers no bulk replacement for them.
		lk.addDomainSessionID(key, "ID5");
		col1 = lk.getDomainSessionIDs(key);
		Iterator iter = col1.iterator();
		System.out.println("domain "+key+" new contained session IDs: ");
		for(int i = 0; i < col1.size(); i++) {
		    System.out.println(iter.next());
		}
	    }


	    // we are interested in editableContentProviders
	    {
		Collection col1 = lk.getDomainECProviders(key);
		if (col1 != null) {
		    Iterator iter = col1.iterator();
		    System.out.println("domain "+key+" allowed editable content providers: ");
		    for(int i = 0; i < col1.size(); i++) {
			System.out.println(iter.next());
		    }
		    lk.removeDomainECProvider(key, "p2");
		}
		// Adds provider "p5" under the editableContentProviders container of the doc1 domain.
		lk.addDomainECProvider(key, "p5");
		col1 = lk.getDomainECProviders(key);
		Iterator iter = col1.iterator();
		System.out.println("domain "+key+" new allowed editable content providers: ");
		for(int i = 0; i < col1.size(); i++) {
		    System.out.println(iter.next());
		}
	    }


	    // add a domain
	    lk.addDomain("newdomain");
		// start date
	    lk.setDomainProperty("newdomain", dStartDate,"11/17/80");
	    // Reads back the date just set on the new domain's doc1 copy.
	    str = lk.getDomainProperty("newdomain", dStartDate);
	    System.out.println("newdomain start date : "+str);

	    // maxSections is in dTag1, so it is stored as "49" under the doc1 copy of newdomain.
	    lk.setDomainPropertyInt("newdomain", dMaxSections, 49);
	    n = lk.getDomainPropertyInt("newdomain", dMaxSections);
	    System.out.println("newdomain max sections : "+n);
	    

	    lk.addDomainLanguage("newdomain", "chinese");
	    // Two adds with different text produce two <language> entries in insertion order.
	    lk.addDomainLanguage("newdomain", "french");
	    {
		Collection col1 = lk.getDomainLanguages("newdomain");
		Iterator iter = col1.iterator();
		System.out.println("newdomain allowed languages: ");
		for(int i = 0; i < col1.size(); i++) {
		    System.out.println(iter.next());
		}
	    }
	    // Removes only the "chinese" entry; "french" remains for the next listing.
	    lk.removeDomainLanguage("newdomain", "chinese");
	    {
		Collection col1 = lk.getDomainLanguages("newdomain");
		Iterator iter = col1.iterator();
		System.out.println("newdomain newly allowed languages: ");
		for(int i = 0; i < col1.size(); i++) {
		    System.out.println(iter.next());
		}
	    }

	    // Removing newdomain before store means it never reaches the database rows.
	    lk.removeDomain("newdomain");
	    
	    
	    // Store
	    try {
		// Writes both documents back, id1 encoded and id2 plain, replacing the stored rows.
		lk.store();
	    } catch(Exception e)
	    {
		ExceptionBroadcast.print(e);
		return;
	    }
	    
	    // "logon" is in neither dTag1 nor dTag2, so isTag returns 0, the setter does nothing and
	    // the getter returns null, printing "---null".
	    lk.setDomainProperty(key, "logon", "sampleuser");
	    System.out.println("---"+lk.getDomainProperty(key, "logon"));
	}    
}
