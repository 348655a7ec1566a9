/*
 * Tests that each web view control produces the expected HTML, by building controls through their
 * setters, rendering them into an in-memory JSP writer and checking the text. The two static
 * helpers do all the rendering and counting, so the tests share no state and can run in any order.
 * Assertions check that substrings are present, that they appear in a given order, or how many
 * times a fragment occurs. The service button is the one control read through its own string
 * method rather than through the writer.
 */
package org.cysadex.web.view.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cysadex.TestSupport.StringJspWriter;
import org.cysadex.web.tagLib.serviceBar.ServiceButton;
import java.util.Calendar;

import org.cysadex.web.view.controls.jsStyle.ButtonElement;
import org.cysadex.web.view.controls.jsStyle.CheckBox;
import org.cysadex.web.view.controls.jsStyle.CheckBoxGroup;
import org.cysadex.web.view.controls.jsStyle.CheckBoxes;
import org.cysadex.web.view.controls.jsStyle.DateField;
import org.cysadex.web.view.controls.jsStyle.DummyControl;
import org.cysadex.web.view.controls.jsStyle.InformationForm;
import org.cysadex.web.view.controls.jsStyle.OperationElement;
import org.cysadex.web.view.controls.jsStyle.PassElement;
import org.cysadex.web.view.controls.jsStyle.Photo;
import org.cysadex.web.view.controls.jsStyle.Select;
import org.cysadex.web.view.controls.jsStyle.SelectElement;
import org.cysadex.web.view.controls.jsStyle.TextButtonElement;
import org.cysadex.web.view.controls.jsStyle.TextField;
import org.cysadex.web.view.controls.jsStyle.WebAppForm;
import org.cysadex.web.view.controls.jsStyle.calendar.WebCalendar;
import org.cysadex.web.view.controls.jsStyle.dataSheet.DataRow;
import org.cysadex.web.view.controls.jsStyle.dataSheet.DataSheet;
import org.cysadex.web.view.controls.jsStyle.dataSheet.DataSheetSet;
import org.cysadex.web.view.controls.jsStyle.dataSheet.NumericalItem;
import org.cysadex.web.view.controls.jsStyle.dataSheet.SelectableItemWithoutForm;
import org.cysadex.web.view.controls.jsStyle.dataSheet.SelectionListSheet;
import org.cysadex.web.view.controls.jsStyle.dataSheet.TextItem;
import org.cysadex.web.view.controls.jsStyle.navigationList.List;
import org.cysadex.web.view.controls.jsStyle.navigationList.ListItem;
import org.cysadex.web.view.controls.jsStyle.navigationList.NavigationList;
import org.cysadex.web.view.controls.jsStyle.navigationTree.NavigationNode;
import org.cysadex.web.view.controls.jsStyle.navigationTree.NavigationTree;
import org.junit.Test;

public class ControlsTest {
    /**
     * Uses a fresh writer on every call, so the returned text holds only this control's markup and
     * never output left from an earlier render.
     */
    private static String render(WebControl c) throws Exception {
        StringJspWriter out = new StringJspWriter();
        c.render(out);
        return out.toString();
    }

    /**
     * Counts literal occurrences as the number of split pieces minus one. Pattern.quote keeps
     * characters such as quotes or brackets from acting as regex syntax. The -1 limit keeps
     * trailing empty pieces: "a|b|" split on "|" gives 3 pieces, so 2 matches, while the default
     * limit would drop the last empty piece and count only 1.
     */
    private static int count(String s, String part) {
        return s.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void calendarsShowTheirYearMonthAndDay() throws Exception {
        String[] kinds = { WebCalendar.GH, WebCalendar.GTF };
        for (int k = 0; k < kinds.length; k++) {
            // Steps through every int from YEARLY to DAILY inclusive, so every value in that range
            // must be a type that create accepts.
            for (int type = WebCalendar.YEARLY; type <= WebCalendar.DAILY; type++) {
                WebCalendar c = WebCalendar.create(kinds[k], type);
                c.setCodeBase("/wf/default");
                c.setSwitchViewLink("cal.wf?a=1");
                c.setActionLink("cal.wf?a=2");
                c.setSwitchTimeActionLink("cal.wf?a=3");
                c.setForwardActionLink("cal.wf?a=4");
                c.setBackwardActionLink("cal.wf?a=5");
                c.setDisplayedYear(2026);
                c.setDisplayedMonth(2);
                c.setDisplayedDay(14);
                String html = render(c);
                // The message joins the kind and the type, so a failure names the combination that
                // lacked the year.
                assertTrue(kinds[k] + type, html.contains("2026"));
            }
        }
        // A kind name other than the two constants makes create return null rather than throw.
        assertEquals(null, WebCalendar.create("other", WebCalendar.DAILY));
    }

    @Test
    public void calendarsWithoutADateShowTheCurrentOne() throws Exception {
        Calendar now = Calendar.getInstance();
        String year = String.valueOf(now.get(Calendar.YEAR));
        // The expected year is read from the clock when the test runs. The surrounding ">" and "<"
        // require the year to be the whole text of an element, not part of a longer number.
        assertTrue(render(WebCalendar.create(WebCalendar.GH, WebCalendar.YEARLY)).contains(">" + year + "<"));
        assertTrue(render(WebCalendar.create(WebCalendar.GTF, WebCalendar.YEARLY)).contains(">" + year + "<"));

        // the 1st of the month stands under its weekday
        String html = render(WebCalendar.create(WebCalendar.GH, WebCalendar.DAILY));
        // Moves the calendar to the 1st of the current month. DAY_OF_WEEK runs from 1 for Sunday,
        // so subtracting one gives the number of empty cells that should come before day 1 in a
        // grid starting on Sunday. For example, if the 1st is a Wednesday, DAY_OF_WEEK is 4 and
        // three empty-cell fragments must come before ">1</FONT>".
        now.set(Calendar.DAY_OF_MONTH, 1);
        assertEquals(now.get(Calendar.DAY_OF_WEEK) - 1,
                count(html.substring(0, html.indexOf(">1</FONT>")), "size=\"0\"></FONT></TD>"));

        // Lowercasing lets "<TR" and "<tr" count alike, so the balance checks hold whatever case
        // the renderer uses for its tags.
        html = render(WebCalendar.create(WebCalendar.GTF, WebCalendar.DAILY)).toLowerCase();
        assertEquals(count(html, "<tr"), count(html, "</tr>"));
        assertEquals(count(html, "<td"), count(html, "</td>"));
    }

    @Test
    public void dataSheetsShowTheirRowsAndItems() throws Exception {
        DataSheet sheet = new DataSheet();
        sheet.setId("sheet");
        sheet.setTitle("Rooms");
        sheet.setCodeBase("/wf/default");
        // Builds row r0 (hall, 20) and row r1 (kitchen, 9), so the order of their names in the
        // output shows the row order.
        for (int i = 0; i < 2; i++) {
            DataRow row = new DataRow();
            row.setId("r" + i);
            TextItem name = new TextItem();
            name.setId("name" + i);
            name.setName("Name");
            name.setText(i == 0 ? "hall" : "kitchen");
            NumericalItem area = new NumericalItem();
            area.setId("area" + i);
            area.setName("Area");
            area.setValue(new Integer(i == 0 ? 20 : 9));
            row.addElement(name);
            row.addElement(area);
            sheet.addDataRow(row);
        }
        String html = render(sheet);
        assertTrue(html.contains("Rooms"));
        assertTrue(html.indexOf("hall") < html.indexOf("kitchen"));
        // Swapping by row id reverses the two rows, which the next check sees as kitchen now
        // coming before hall.
        sheet.swap("r0", "r1");
        html = render(sheet);
        assertTrue(html.indexOf("kitchen") < html.indexOf("hall"));
        assertTrue(html.contains("20"));

        // The set holds the same, already swapped sheet, so its output must include that sheet's
        // rows.
        DataSheetSet set = new DataSheetSet();
        set.setCodeBase("/wf/default");
        set.addDataSheet(sheet);
        assertTrue(render(set).contains("kitchen"));

        SelectionListSheet list = new SelectionListSheet();
        list.setTitle("Choose");
        list.setCodeBase("/wf/default");
        DataRow row = new DataRow();
        TextItem t = new TextItem();
        t.setName("Name");
        t.setText("only");
        row.addElement(t);
        list.addDataRow(row);
        assertTrue(render(list).contains("only"));

        // sheets before any row, an item without text, and items sorted by their selected values
        assertTrue(render(new DataSheet()).contains("</table>"));
        assertTrue(render(new SelectionListSheet()).contains("</table>"));
        TextItem empty = new TextItem();
        // A read-only item with no text must still close its cell.
        empty.setIsReadOnly(true);
        assertTrue(render(empty).contains("</td>"));
        SelectableItemWithoutForm a = new SelectableItemWithoutForm();
        a.setSelectedValue("a");
        SelectableItemWithoutForm b = new SelectableItemWithoutForm();
        b.setSelectedValue("b");
        // compareTo orders the items by their selected value strings, so "a" comes before "b".
        assertTrue(a.compareTo(b) < 0);
    }

    @Test
    public void navigationTreesDeleteNestedNodesAndEscapeTheirText() throws Exception {
        NavigationNode root = NavigationNode.createNewNode(0);
        root.setId("root");
        root.setCaption("Domains");
        NavigationNode node = NavigationNode.createNewNode(2);
        node.setId("root.a");
        node.setCaption("<i>a</i>");
        node.setDescription("\"x\"");
        node.setActionLink("/wf/d.wf?actiontype=load&id=a");
        root.addChildNode(node);
        NavigationNode leaf = NavigationNode.createNewNode(3);
        leaf.setId("root.a.b");
        node.addChildNode(leaf);
        NavigationTree tree = new NavigationTree();
        tree.setRoot(root);
        // Renders only the child node. The "&" in the link must become "&amp;", the quotes in the
        // description "&quot;" in the title, and the tags in the caption plain escaped text.
        String html = render(node);
        assertTrue(html.contains("href=\"/wf/d.wf?actiontype=load&amp;id=a\""));
        assertTrue(html.contains("title=\"&quot;x&quot;\">&lt;i&gt;a&lt;/i&gt;</a>"));
        // Deleting by the grandchild's id through the tree removes only that node; its parent
        // stays findable.
        tree.deleteNode("root.a.b");
        assertEquals(null, tree.findNode("root.a.b"));
        assertTrue(null != tree.findNode("root.a"));
    }

    @Test
    public void navigationListsColourTheirRowsInTurn() throws Exception {
        List list = new List();
        // Each item wraps one display-only text field, so the item's text shows up as plain
        // output.
        for (int i = 0; i < 3; i++) {
            ListItem item = new ListItem();
            item.setId("i" + i);
            TextField t = new TextField();
            t.setDisplayOnly(true);
            t.setValue("item" + i);
            item.addASubcontrol(t);
            list.addElement(item);
        }
        // Swaps the first and last items while i1 stays in the middle, giving the order i2, i1,
        // i0.
        list.swap("i0", "i2");
        String html = render(list);
        assertTrue(html.indexOf("item2") < html.indexOf("item0"));
        // Rows take their colours in turn, so of the three rows exactly two carry this colour.
        assertEquals(2, count(html, "#e9e9e9"));
        // removeElement returns the item it removed, which is found by its id.
        assertEquals("i1", list.removeElement("i1").getId());

        NavigationList nav = new NavigationList(list);
        nav.setTitle("Favourites");
        nav.setCodeBase("/wf/default");
        assertTrue(render(nav).contains("Favourites"));
    }

    @Test
    public void formControlsShowTheirValues() throws Exception {
        DateField date = new DateField();
        date.setTitle("Start");
        date.setName("start");
        date.setYear(2026);
        date.setMonth(3);
        date.setDate(4);
        String html = render(date);
        assertTrue(html.contains("Start"));
        assertTrue(html.contains("2026"));

        Photo photo = new Photo();
        photo.setTitle("Photo");
        photo.setName("photo");
        photo.setValue("/wf/default/images/me.gif");
        photo.setHasPhoto(true);
        assertTrue(render(photo).contains("/wf/default/images/me.gif"));
        photo.setValue("<me>");
        assertTrue(render(photo).contains(">&lt;me&gt;<"));

        PassElement pass = new PassElement();
        pass.setName("pass");
        // The password element prints an empty value attribute. The run of spaces must match the
        // renderer's layout exactly.
        assertTrue(render(pass).contains("value     = \"\""));

        CheckBoxes boxes = new CheckBoxes();
        boxes.setName("days");
        boxes.setValues(new String[] { "mon" });
        boxes.setDisplayNames(new String[] { "Monday" });
        // Values and display names are parallel arrays, so index 0 pairs "mon" with "Monday".
        assertTrue(render(boxes).contains("value=\"mon\" >Monday"));

        SelectElement se = new SelectElement();
        se.setTitle("Colour");
        se.setName("colour");
        se.setValues(new String[] { "r", "g" });
        se.setDisplayNames(new String[] { "red", "green" });
        se.setSelectedValue("g");
        html = render(se);
        // Only the option whose value equals the selected value gets the selected attribute.
        assertTrue(html.contains("<option value=\"g\" selected>green</option>"));

        Select s = new Select();
        s.setCaption("Sizes");
        s.setName("size");
        s.setValues(new String[] { "s", "l" });
        s.setDisplayNames(new String[] { "small", "large" });
        s.setSelectedValue("l");
        html = render(s);
        assertTrue(html.contains("Sizes"));
        assertTrue(html.contains("large"));

        CheckBoxGroup group = new CheckBoxGroup();
        group.setTitle("Days");
        group.setName("days");
        CheckBox mon = new CheckBox();
        mon.setValue("mon");
        mon.setIsChecked(true);
        CheckBox tue = new CheckBox();
        tue.setValue("tue");
        group.addASubcontrol(mon);
        group.addASubcontrol(tue);
        // getValues returns only checked boxes: mon is checked and tue is not, so the array is
        // ["mon"].
        assertEquals("mon", group.getValues()[0]);
        assertEquals(1, group.getValues().length);
        html = render(group);
        assertTrue(html.contains("name=\"days\" value=\"mon\" checked>mon"));
        assertTrue(html.contains("name=\"days\" value=\"tue\">tue"));
    }

    @Test
    public void selectsShowAnyValueSafely() throws Exception {
        Select s = new Select();
        s.setValues(new String[] { "s", "l" });
        // The selected value is not among the values, yet it still appears as an option, with "<"
        // escaped to "&lt;" and the quote to "&quot;" in both the attribute and the label.
        s.setSelectedValue("<x\"");
        assertTrue(render(s).contains("<option value=\"&lt;x&quot;\" selected>&lt;x&quot;</option>"));
        s.setDisplayOnly(true);
        assertTrue(render(s).contains(">&lt;x&quot;</font>"));
        SelectElement se = new SelectElement();
        se.setValues(new String[] { "s", "l" });
        se.setSelectedValue("<x\"");
        // SelectElement lays out its option tag with three spaces before selected, unlike Select.
        assertTrue(render(se).contains("<option value=\"&lt;x&quot;\"   selected>&lt;x&quot;</option>"));
        se.setDisplayOnly(true);
        assertTrue(render(se).contains(">&lt;x&quot;</font>"));

        // the other renderer: display names missing or short, no selected value
        StringJspWriter out = new StringJspWriter();
        se.setSelectedValue("l");
        // Here se is still display-only and has no display names, so printBodyx falls back to
        // showing the raw value "l".
        se.printBodyx(out);
        assertTrue(out.toString().contains(">l</font>"));
        out = new StringJspWriter();
        // With one name for two values, "l" at index 1 has no name, so its value is shown instead.
        s.setDisplayNames(new String[] { "small" });
        s.setSelectedValue("l");
        s.printBodyx(out);
        assertTrue(out.toString().contains(">l</font>"));
        out = new StringJspWriter();
        s.setDisplayOnly(false);
        s.setSelectedValue(null);
        // With no selected value, no option is marked selected, and "l" again uses its value as
        // its label.
        s.printBodyx(out);
        assertTrue(out.toString().contains("<option value=\"l\" >l</option>"));
        out = new StringJspWriter();
        se.setDisplayOnly(false);
        se.setDisplayNames(new String[] { "small" });
        se.setSelectedValue(null);
        se.printBodyx(out);
        assertTrue(out.toString().contains("<option value=\"l\" >l</option>"));
    }

    @Test
    public void formsAndButtonsWrapTheirContent() throws Exception {
        WebAppForm form = new WebAppForm();
        form.setId("f");
        form.setActionLink("/wf/x.wf");
        // The form needs a child to render. DummyControl adds nothing, so the output is just the
        // form's own wrapper and action.
        form.addASubcontrol(new DummyControl());
        assertTrue(render(form).contains("/wf/x.wf"));

        InformationForm info = new InformationForm();
        info.setId("info");
        info.setActionLink("/wf/info.wf");
        info.setCaption("Details");
        ButtonElement b = new ButtonElement();
        b.setName("save");
        b.setAction("javascript:submitForm('info','save')");
        b.setAlt("Save");
        info.addAButton(b);
        TextField t = new TextField();
        t.setTitle("Name");
        t.setName("name");
        t.setValue("Ann");
        info.addASubcontrol(t);
        String html = render(info);
        // The information form opens with the form tag, then shows the caption, then the buttons,
        // then the fields, and closes the form last, as the indexOf checks below require.
        assertTrue(html.startsWith("<form name=\"info\" action=\"/wf/info.wf\""));
        assertTrue(html.indexOf("Details") < html.indexOf("alt=\"Save\""));
        assertTrue(html.indexOf("alt=\"Save\"") < html.indexOf("value=\"Ann\""));
        assertTrue(html.trim().endsWith("</form>"));

        TextButtonElement tb = new TextButtonElement();
        tb.setText("Go");
        assertTrue(render(tb).contains("Go"));

        OperationElement op = new OperationElement();
        op.setName("read");
        op.setAreaname("operationMap_news");
        op.setIsReadOnly(false);
        op.setIsChecked(true);
        // A writable, checked operation renders a checkbox named after its area name, with its own
        // name as the value.
        assertTrue(render(op).contains("name=\"operationMap_news\" value=\"read\" checked"));
        assertEquals("", render(new DummyControl()));

        ServiceButton sb = new ServiceButton();
        sb.setCaption("Accounts");
        sb.setDescription("The admin desk");
        sb.setLink("/wf/login.wf");
        sb.setAppbase("/wf");
        sb.setSkin("/default");
        sb.setMyStatus(ServiceButton.BN_OF, ServiceButton.BT_ON, ServiceButton.BT_OF);
        // getString returns the button's markup directly, without a writer.
        html = sb.getString();
        assertTrue(html.contains("/wf/login.wf"));
        assertTrue(html.contains("dispDivT("));
        sb.setMyStatus(ServiceButton.BN_OF, ServiceButton.BT_ON, ServiceButton.BT_ON);
        // Calling setMyStatus again replaces the earlier flags. With the third flag BT_ON, the
        // last cell's image depends on the first flag: BN_OF gives btnon_end.gif and BN_ON gives
        // btnon_end_ball.gif, and each line ends with CRLF.
        assertTrue(sb.getString().endsWith("btnon_end.gif\"></TD>\r\n"));
        sb.setMyStatus(ServiceButton.BN_ON, ServiceButton.BT_ON, ServiceButton.BT_ON);
        assertTrue(sb.getString().endsWith("btnon_end_ball.gif\"></TD>\r\n"));
    }
}
