package org.cysadex.services.licenseService;

import java.io.StringWriter;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.cysadex.services.config.Config;
import org.cysadex.util.ExceptionBroadcast;
import org.cysadex.util.xml.XMLUtil;

/**
 * Turns the licence documents into stored text and back, encrypted where asked.
 * The cipher key is derived from the setting registry.secret.
 */
public class XMLRegistry
{
	private static Cipher cipher(int mode) throws Exception
	{
		String secret = Config.getInstance().getProperty("registry.secret");
		byte[] key = MessageDigest.getInstance("SHA-256").digest(String.valueOf(secret).getBytes("UTF-8"));
		Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
		c.init(mode, new SecretKeySpec(key, 0, 16, "AES"));
		return c;
	}

	/**
	 * The document in the text, or null when it cannot be decrypted or parsed.
	 */
	public static Document str2dom(String xml, boolean decrypt)
	{
		try
		{
			if (decrypt)
				xml = new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(xml.trim())), "UTF-8");
			return XMLUtil.xml2dom(xml);
		}
		catch (Exception e)
		{
			ExceptionBroadcast.print(e);
			return null;
		}
	}

	public static String dom2str(Document doc, boolean encrypt)
	{
		try
		{
			StringWriter w = new StringWriter();
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(w));
			String xml = w.toString();
			if (encrypt)
				xml = Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(xml.getBytes("UTF-8")));
			return xml;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}
}
