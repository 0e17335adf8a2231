/*
 * Turns JSON reply strings into element and window results. Each method parses the text as a JSON
 * array of objects and reads either the elementID or the windowID field. The single-result methods
 * read only the first object and turn the marker "NA" into null. The list and set methods wrap the
 * value of each object. Any JSONException is printed, and the method then returns null or whatever
 * it collected before the failure.
 */
package com.valdetro.opkey.adapter;

import com.valdetro.webdriver.WebElementClass;
import com.valdetro.webdriver.interfaces.WebElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Adapters {

    public WebElement findElementAdapter(String data) {

        try {
            JSONArray array = new JSONArray(data);
            JSONObject elementobject = array.getJSONObject(0);

            String elementid = elementobject.getString("elementID");
            // "NA" means no element was matched, so the method returns null instead of an element
            // that holds the text "NA".
            if (elementid.equals("NA")) return null;
            return new WebElementClass(elementid);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    public List<WebElement> findElementsAdapter(String data) {

        List<WebElement> allelements = new ArrayList<WebElement>();
        try {
            JSONArray arrays = new JSONArray(data);
            for (int i = 0; i < arrays.length(); i++) {
                JSONObject object = arrays.getJSONObject(i);
                // Objects become elements in array order. If an object has no elementID, the loop
                // stops and the method returns the elements added so far.
                allelements.add(new WebElementClass(object.getString("elementID")));
            }

            return allelements;
        } catch (JSONException e) {

            e.printStackTrace();

        }
        return allelements;
    }

    public String getWindowHandle(String data) {

        try {
            JSONArray array = new JSONArray(data);
            JSONObject elementobject = array.getJSONObject(0);

            String windowid = elementobject.getString("windowID");
            // For example, [{"windowID":"NA"}] gives null and [{"windowID":"w1"}] gives "w1";
            // objects after the first are ignored.
            if (!windowid.equals("NA")) return windowid;
            return null;
        } catch (JSONException e) {

            e.printStackTrace();
            return null;
        }


    }

    public Set<String> getWindowHandles(String data) {
        System.out.println(data);
        // A HashSet drops duplicate window ids and keeps no order, so callers cannot rely on array
        // order here.
        Set<String> allwindowsid = new HashSet<String>();
        try {
            JSONArray arrays = new JSONArray(data);
            for (int i = 0; i < arrays.length(); i++) {
                JSONObject object = arrays.getJSONObject(i);
                allwindowsid.add(object.getString("windowID"));
            }

            return allwindowsid;
        } catch (JSONException e) {

            e.printStackTrace();

        }
        return allwindowsid;

    }
}
