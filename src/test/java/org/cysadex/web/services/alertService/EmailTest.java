/*
 * Sends one alert through the Email delivery method to two deliveries and reads the result from an
 * in-process GreenMail SMTP server. It checks that one message arrives per delivery, along with
 * its recipient, subject and HTML body. The mail Session is bound in JNDI before the factory is
 * called. The server is stopped in finally so a failing assertion does not leave it running.
 */
package org.cysadex.web.services.alertService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.naming.InitialContext;

import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

public class EmailTest {
    @Test
    public void anAlertIsMailedToEachDelivery() throws Exception {
        // the host's part: an SMTP server on localhost and its mail session at java:/Mail
        GreenMail smtp = new GreenMail(new ServerSetup(0, "localhost", ServerSetup.PROTOCOL_SMTP));
        // Port 0 in the setup lets the server take a free port, which is read back for
        // mail.smtp.port.
        smtp.start();
        try {
            // These system properties make new InitialContext use Jetty's JNDI implementation, so
            // the bind works outside a server container.
            System.setProperty("java.naming.factory.initial", "org.eclipse.jetty.jndi.InitialContextFactory");
            System.setProperty("java.naming.factory.url.pkgs", "org.eclipse.jetty.jndi");
            Properties p = new Properties();
            p.setProperty("mail.smtp.host", "localhost");
            p.setProperty("mail.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
            p.setProperty("mail.from", "alerts@localhost");
            // rebind replaces any Session already bound under that name in the same JVM.
            new InitialContext().rebind("java:/Mail", Session.getInstance(p));

            assertTrue(AlertServiceFactory.createService() instanceof AlertServiceImpl);
            AlertDeliveryMethod email = AlertServiceFactory.createDeliveryMethod("Email");
            assertEquals("Email", email.getName());
            Delivery d1 = new Delivery();
            d1.setProperty("user.email", "joe@localhost");
            d1.setProperty("user.firstname", "Joe");
            d1.setProperty("user.lastname", "<i>Doe</i>");
            Delivery d2 = new Delivery();
            d2.setProperty("user.email", "ann@localhost");
            // The second delivery has only an address. Only the first message's body is checked
            // below.
            email.addDeliveries(new Delivery[] { d1, d2 });

            Alert alert = new Alert();
            alert.setType("Disk");
            alert.setCode("E42");
            alert.setSourceID("server7");
            alert.setUserID("SUPER");
            alert.setMessage("first paragraph|second paragraph|<script>");
            email.deliver(alert);

            MimeMessage[] received = smtp.getReceivedMessages();
            // One message per delivery, with the first delivery's address on the first message.
            assertEquals(2, received.length);
            assertEquals("joe@localhost", received[0].getAllRecipients()[0].toString());
            assertEquals("BioLynx Alert Message", received[0].getSubject());
            String body = (String) ((MimeMultipart) received[0].getContent()).getBodyPart(0).getContent();
            // The name parts are HTML-escaped and joined with a non-breaking space before a line
            // break.
            assertTrue(body.contains("Attention: Joe&nbsp;&lt;i&gt;Doe&lt;/i&gt;<br>"));
            assertTrue(body.contains("<td>Disk</td>") && body.contains("<td>E42</td>") && body.contains("<td>server7</td>"));
            // The message is split on | into paragraphs, and each paragraph is escaped on its own.
            assertTrue(body.contains("<p>first paragraph</p><p>second paragraph</p><p>&lt;script&gt;</p>"));
        } finally {
            smtp.stop();
        }
    }
}
