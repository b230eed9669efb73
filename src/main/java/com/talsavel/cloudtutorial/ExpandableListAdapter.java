/*
 * Supplies rows to the expandable lesson list. Groups come from a header list, and each group's
 * rows come from a map keyed by that header string, both held exactly as the caller passed them.
 * Row views are inflated once, then reused, and get a number label derived from their position.
 * Tapping a row builds a bundled HTML page address from MainActivity.chap, the group and the
 * child, and opens it in WebView_Activity. The tap also records the page number and the group's
 * page count in static fields.
 */
package com.talsavel.cloudtutorial;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context _context;
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<String>> _listDataChild;
    ImageView iv1, iv2;
    /**
     * tv and tv1 point at the number label of whichever view was bound last; each getGroupView or
     * getChildView call overwrites them.
     */
    TextView tv, tv1;
    /**
     * These are static, so the last tapped child's page number and its group's page_count are
     * shared across all instances and survive this adapter.
     */
    static int child_position, page_count;
    /**
     * url is static and is assigned only in matching branches, so a tap whose group fits no branch
     * reuses the address from the previous tap.
     */
    static String url;

    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, List<String>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    /**
     * Looks up the group's header string, then that header's list; a header with no map entry
     * makes the second get run on null and throw NullPointerException.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosition);
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * parent and child are the group and child positions; they are final so the click listener
     * created below can capture this binding's values.
     */
    @Override
    public View getChildView(final int parent, final int child, boolean isLastChild, View convertView, ViewGroup parentView) {
        try {

            final String childText = (String) getChild(parent, child);

            // A recycled convertView is reused as is, so list_item is inflated only the first time
            // a view is built.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.list_item, null);

            }

            TextView txtListChild = convertView
                    .findViewById(R.id.lblListItem);
            tv1 = (TextView) convertView.findViewById(R.id.txt);

            // A new listener is set on every bind and replaces the one a recycled view carried, so
            // a tap always uses the positions the row was last bound to.
            txtListChild.setOnClickListener(new View.OnClickListener() {
                // Each row's listener keeps its own page, which becomes child_position: the
                // child's 1-based number, for example child 2 gives 3.
                int page = 0;

                @Override
                public void onClick(View v) {

                    try {
                        if (MainActivity.chap == 0) {

                            if (parent == 0) {
                                page_count = 6;
                                page = child + 1;
                                url = "file:///android_asset/CloudComputingBasics/" + (child + 1) + ".html";
                            } else if (parent == 1) {
                                page_count = 4;
                                page = child + 1;
                                url = "file:///android_asset/CloudDeploymentModels/" + (child + 1) + ".html";
                            } else if (parent == 2) {
                                page_count = 5;
                                page = child + 1;
                                url = "file:///android_asset/CloudServiceModels/" + (child + 1) + ".html";
                            } else if (parent == 3) {
                               page_count = 9;
                                page = child + 1;
                                url = "file:///android_asset/CloudAdvancedConcepts/" + (child + 1) + ".html";

                            }
                            Intent i = new Intent(_context, WebView_Activity.class);
                            // NEW_TASK lets startActivity succeed even when _context is not an
                            // Activity, since the adapter only knows it as a Context.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            i.putExtra("url", url);
                            // Each course passes its own fixed title in the "text" extra.
                            i.putExtra("text", "Cloud Computing basic");

                            _context.startActivity(i);

                        } else if (MainActivity.chap == 1) {

                            // Course 1 has two groups, with 15 and 29 pages.
                            if (parent == 0) {
                                page_count = 15;
                                page = child + 1;
                                url = "file:///android_asset/MicrosoftAzureTutorial/" + (child + 1) + ".html";
                            } else if (parent == 1) {
                                page_count = 29;
                                page = child + 1;
                                url = "file:///android_asset/MicrosoftAzureAdvanced/" + (child + 1) + ".html";

                            }
                            Intent i = new Intent(_context, WebView_Activity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            i.putExtra("url", url);
                            i.putExtra("text", "Azure Tutorials");

                            _context.startActivity(i);
                        } else if (MainActivity.chap == 2) {

                            // Course 2 has seven groups, 0 to 6, with page counts 5, 4, 3, 4, 3, 4
                            // and 2.
                            if (parent == 0) {
                                page_count = 5;
                                page = child + 1;

                                url = "file:///android_asset/AmazonWebServicesBasics/" + (child + 1) + ".html";

                            } else if (parent == 1) {
                                page_count = 4;
                                page = child + 1;
                                url = "file:///android_asset/AmazonComputerServices/" + (child + 1) + ".html";
                            } else if (parent == 2) {
                                page_count = 3;
                                page = child + 1;
                                url = "file:///android_asset/AmazonNetworkServices/" + (child + 1) + ".html";
                            } else if (parent == 3) {
                                page_count = 4;
                                page = child + 1;
                                url = "file:///android_asset/AmazonStorageServices/" + (child + 1) + ".html";
                            } else if (parent == 4) {
                                page_count = 3;
                                page = child + 1;
                                url = "file:///android_asset/AmazonDatabaseServices/" + (child + 1) + ".html";

                            } else if (parent == 5) {
                                page_count = 4;
                                page = child + 1;
                                url = "file:///android_asset/AmazonAnalyticsServices/" + (child + 1) + ".html";
                            } else if (parent == 6) {
                                page_count = 2;
                                page = child + 1;
                                url = "file:///android_asset/AmazonApplicationServices/" + (child + 1) + ".html";
                            }


                            Intent i = new Intent(_context, WebView_Activity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            i.putExtra("url", url);
                            i.putExtra("text", "Amazon Web Services Tutorials");

                            _context.startActivity(i);
                        }

                        // Set after the activity has started, using the value computed in this
                        // tap; when chap matches no branch, page is still 0.
                        child_position = page;


                    } catch (Exception e) {
                        // A failure while building or starting the intent is only logged, and
                        // child_position then keeps its earlier value.
                        e.printStackTrace();
                    }

                }
            });

            // The loops only decide the label's final text. count becomes child + 2 and count1
            // becomes parent + 2, so the last setText writes (parent + 1) + "." + (child + 1); for
            // group 0, child 2 the label reads "1.3".
            int count = 0;
            for (int j = 0; j <= (child + 1); j++) {
                count++;
            }

            int count1 = 0;
            for (int k = 0; k <= (parent + 1); k++) {
                count1++;
            }
            for (int l = 0; l <= count1 - 1; l++)
                for (int m = 0; m <= count - 1; m++) {
                    tv1.setText(l + "." + m);
                }
            txtListChild.setText(childText);


            return convertView;
        } catch (Exception ex) {
            // On any exception the trace is printed and null is returned in place of a view.
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        try {
            String headerTitle = (String) getGroup(groupPosition);


            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.list_group, null);
            }

            TextView lblListHeader = convertView
                    .findViewById(R.id.lblListHeader);
            tv = convertView.findViewById(R.id.iv1);
            // The label keeps the text of the loop's last pass, groupPosition + 1, so group 0
            // shows "1".
            for (int i = 0; i <= (groupPosition + 1); i++) {
                tv.setText("" + i);
            }


            lblListHeader.setText(headerTitle);

            return convertView;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions from getGroupId and getChildId, so they change whenever the data
        // is reordered.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
