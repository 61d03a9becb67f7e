/*
 * Shows a list of time zones read from an XML resource and returns the row the user taps to the
 * calling screen. onCreate binds the views and attaches the adapter before initData fills the
 * shared list, so the single notifyDataSetChanged at the end of parsing refreshes rows already on
 * screen. Tapping a row stores it in entity and shows its name in the title. Done sends entity
 * back as the "timeZone" extra with RESULT_OK, while Back finishes without setting a result.
 */
package com.ci123.meeting.activity.arrangement;

import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ci123.meeting.R;
import com.cydaza.meeting.beans.TimeZoneEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class TimeZoneActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView mBtnBack;
    private TextView mBtnDone;
    private ListView mLvTimeZone;
    /**
     * The same list object is handed to the adapter below, so clearing or filling it here changes
     * what the list view shows once the adapter is notified.
     */
    private List<TimeZoneEntity> list = new ArrayList<>();
    private TimeZoneAdapter adapter = new TimeZoneAdapter(list);

    /**
     * Keyed by each timezone element's second attribute, with its first attribute as the value; a
     * repeated key keeps only the last element's value.
     */
    private HashMap<String, String> map = new HashMap<>();
    private TextView time_zone_title;
    /**
     * Stays null until a row is tapped, so pressing Done first returns a null "timeZone" extra.
     */
    TimeZoneEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_zone);
        initView();
        initData();
    }

    private void initData() {
        XmlResourceParser parser = null;
        try {
            // Both collections are cleared first so that a repeated call rebuilds them instead of
            // appending.
            map.clear();
            list.clear();
            parser = getResources().getXml(R.xml.time_zone);
            // The parser is advanced only by next() at the bottom of the loop, so each event is
            // examined once, and only START_TAG events named timezone produce an entry.
            while (parser.getEventType() != XmlResourceParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlResourceParser.START_TAG
                        && parser.getName().equals("timezone")) {
                    map.put(parser.getAttributeValue(1), parser.getAttributeValue(0));
                    // Attribute 0 is used as the zone ID; an ID the platform does not know yields
                    // the GMT zone, which gives a zero offset label.
                    TimeZone tz =TimeZone.getTimeZone(parser.getAttributeValue(0));
                    String utc = parser.getAttributeValue(1);
                    // Whole hours are shown as before; any remaining minutes are appended, so a
                    // +5:30 zone shows 5:30 and −3:30 shows −3:30. The raw offset excludes
                    // daylight saving.
                    int offsetMinutes = tz.getRawOffset() / (60 * 1000);
                    // Integer division truncates toward zero, so -210 minutes gives -3 hours here,
                    // and the remainder of -30 becomes 30 below.
                    int rawOffset = offsetMinutes / 60;
                    String offsetLabel = "GMT :" + String.valueOf(rawOffset);
                    if (offsetMinutes % 60 != 0) {
                        offsetLabel += ":" + Math.abs(offsetMinutes % 60);
                    }
                    TimeZoneEntity zoneEntity = new TimeZoneEntity(parser.getAttributeValue(0), utc, offsetLabel);
                    list.add(zoneEntity);
                }
                parser.next();
            }
        } catch (Exception e) {
            // Any parse failure stops reading, but entries added before it stay in the list and
            // are still shown, because the notify call sits after the try block.
            e.printStackTrace();
        } finally {
            if (parser != null) {
                // Closing the parser in finally releases it whether parsing finished or failed.
                parser.close();
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        mBtnBack = findViewById(R.id.btn_back);
        mBtnDone = findViewById(R.id.btn_done);
        mLvTimeZone = findViewById(R.id.lv_time_zone);
        time_zone_title = findViewById(R.id.time_zone_title);

        mBtnBack.setOnClickListener(this);
        mBtnDone.setOnClickListener(this);

        mLvTimeZone.setAdapter(adapter);
        mLvTimeZone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter draws, so the tapped row and the
                // stored entity always match.
                entity = list.get(position);
                time_zone_title.setText(entity.getTimeZoneName());
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_done) {
            Intent intent = new Intent();
            intent.putExtra("timeZone", entity);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    class TimeZoneAdapter extends BaseAdapter {

        private List<TimeZoneEntity> TimeZoneList;

        public TimeZoneAdapter(List<TimeZoneEntity> timeZoneList) {
            TimeZoneList = timeZoneList;
        }

        @Override
        public int getCount() {
            return TimeZoneList.size();
        }

        @Override
        public Object getItem(int position) {
            return TimeZoneList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A recycled row already carries its ViewHolder in its tag, so child views are looked
            // up only when a row is first inflated.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.layout_time_zone_item, null);
                viewHolder = new ViewHolder();
                viewHolder.timeZone_tv = convertView.findViewById(R.id.timeZome_tv);
                viewHolder.timeZoneName_tv = convertView.findViewById(R.id.timeZoneName_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Both texts are set on every call because a recycled row still shows the values of
            // the zone it last displayed.
            viewHolder.timeZoneName_tv.setText(TimeZoneList.get(position).getTimeZoneName());
            viewHolder.timeZone_tv.setText(TimeZoneList.get(position).getTimeZome());
            return convertView;
        }

        class ViewHolder {
            TextView timeZone_tv;
            TextView timeZoneName_tv;

        }
    }
}
