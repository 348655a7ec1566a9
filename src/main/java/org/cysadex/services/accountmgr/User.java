/*
 * Holds one account's id, password, contact details and preferences as a serializable bean.
 * setPassword either hashes the value through Encrypt or stores it as given. checkPassword
 * compares a plain value against the stored one through Encrypt.matches. Equality and hashing use
 * only the id, matching how the DAOs look users up.
 */
package org.cysadex.services.accountmgr;

import java.io.Serializable;

/**
 * A user account of a domain.
 */
public class User implements Serializable
{
    static final long serialVersionUID = 4711296382979765013L;

    private String id = null;
    private String password = null;
    private String firstName = null;
    private String lastName = null;
    private String address1 = null;
    private String address2 = null;
    private String city = null;
    private String state = null;
    private String zipCode = null;
    private String country = null;
    private String telephoneNumber = null;
    private String faxNumber = null;
    private String cellphoneNumber = null;
    private String eMail = null;
    private String templateSet = null;
    private String languageSet = null;
    private String description = null;
    private String defaultService = null;

    public User()
    {
    }

    public void setID(String id) { this.id = id; }
    public String getID() { return id; }

    /**
     * Store the password, hashing it through Encrypt when encrypt is true,
     * or as the already-hashed value otherwise.
     */
    public void setPassword(String pw, boolean encrypt)
    {
        // With encrypt false the argument is stored unchanged; SimpleUserDAOImpl uses this path
        // when it reads the stored column back.
        this.password = encrypt ? Encrypt.encrypt(pw) : pw;
    }

    public String getPassword() { return password; }

    public boolean checkPassword(String plain)
    {
        // A user with no stored password never matches, whatever plain value is given.
        return null != password && Encrypt.matches(plain, password);
    }

    public void setFirstName(String s) { firstName = s; }
    public String getFirstName() { return firstName; }
    public void setLastName(String s) { lastName = s; }
    public String getLastName() { return lastName; }
    public void setAddress1(String s) { address1 = s; }
    public String getAddress1() { return address1; }
    public void setAddress2(String s) { address2 = s; }
    public String getAddress2() { return address2; }
    public void setCity(String s) { city = s; }
    public String getCity() { return city; }
    public void setState(String s) { state = s; }
    public String getState() { return state; }
    public void setZipCode(String s) { zipCode = s; }
    public String getZipCode() { return zipCode; }
    public void setCountry(String s) { country = s; }
    public String getCountry() { return country; }
    public void setTelephoneNumber(String s) { telephoneNumber = s; }
    public String getTelephoneNumber() { return telephoneNumber; }
    public void setFaxNumber(String s) { faxNumber = s; }
    public String getFaxNumber() { return faxNumber; }
    public void setCellphoneNumber(String s) { cellphoneNumber = s; }
    public String getCellphoneNumber() { return cellphoneNumber; }
    public void setEMail(String s) { eMail = s; }
    public String getEMail() { return eMail; }
    public void setTemplateSet(String s) { templateSet = s; }
    public String getTemplateSet() { return templateSet; }
    public void setLanguageSet(String s) { languageSet = s; }
    public String getLanguageSet() { return languageSet; }
    public void setDescription(String s) { description = s; }
    public String getDescription() { return description; }
    public void setDefaultService(String s) { defaultService = s; }
    public String getDefaultService() { return defaultService; }

    public boolean equals(Object o)
    {
        // A user with a null id equals nothing, including itself, and its hashCode is 0.
        return (o instanceof User) && null != id && id.equals(((User) o).id);
    }

    public int hashCode()
    {
        return (null == id) ? 0 : id.hashCode();
    }
}
