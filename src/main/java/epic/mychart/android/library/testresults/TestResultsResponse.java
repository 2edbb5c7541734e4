/*
 * The first page of a patient's test results. parse picks out the Results and PagingInfo elements
 * in any letter case. Results are filled by JsonUtils.parseList, and PagingInfo goes to
 * ResultPage.parseLinks as a name-to-link map. Both start empty, so a response that lacks either
 * element still gives an empty list or map. writeToParcel writes the list, then the map.
 */
package epic.mychart.android.library.testresults;

import android.os.Parcel;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.customobjects.ResultPage;
import epic.mychart.android.library.utilities.JsonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The first page of a patient's test results, with its paging info: the links to further pages
 * by name (NextLabLink names the second page; there is none when everything fits one page).
 */
public class TestResultsResponse implements IParcelable {

    private JsonUtils.ParsedList<TestResultHeader> results = new JsonUtils.ParsedList<>();
    /**
     * A PagingInfo element replaces this whole map rather than adding to it.
     */
    private Map<String, String> pagingInfo = new HashMap<>();

    public TestResultsResponse() {
    }

    @Override
    public void parse(XmlPullParser parser, String elementName) throws XmlPullParserException, IOException {
        for (int event = parser.next(); JsonUtils.isWithinElement(parser, event, elementName); event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = JsonUtils.getElementName(parser);
            if (name.equalsIgnoreCase("Results")) {
                results = JsonUtils.parseList(parser, "TestResultHeader", name, TestResultHeader.class);
            } else if (name.equalsIgnoreCase("PagingInfo")) {
                pagingInfo = ResultPage.parseLinks(parser, name);
            }
        }
    }

    public JsonUtils.ParsedList<TestResultHeader> getResults() {
        return results;
    }

    public Map<String, String> getPagingInfo() {
        return pagingInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(results.getItems());
        // The map is written after the list, so a reader must take them in that order.
        dest.writeMap(pagingInfo);
    }
}
