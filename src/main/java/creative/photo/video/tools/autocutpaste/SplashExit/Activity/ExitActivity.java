/*
 * Runs the exit confirmation screen: Yes finishes with RESULT_OK, No finishes and sets the static
 * flagadexit, and back is ignored, so only those two buttons leave. A horizontal grid lists
 * promoted apps from Globals.exitAppList. Online, that list is refreshed through
 * AppListJSONParser, whose results come back through OnAppListReceived; offline, it is rebuilt
 * from the JSON cached under "exit_json". A rating dialog is offered after a delay on creation,
 * and a NetworkChangeReceiver is registered only while the screen is resumed. Each change to
 * exitAppList here is followed by setRecyclerView, which keeps grid positions matched to that list
 * for the click handler.
 */
package creative.photo.video.tools.autocutpaste.SplashExit.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import creative.photo.video.tools.autocutpaste.R;
import creative.photo.video.tools.autocutpaste.SplashExit.Adapter.SplashAppListAdapter;
import creative.photo.video.tools.autocutpaste.SplashExit.global.Globals;
import creative.photo.video.tools.autocutpaste.SplashExit.horizontalgridview.TwoWayAdapterView;
import creative.photo.video.tools.autocutpaste.SplashExit.horizontalgridview.TwoWayGridView;
import creative.photo.video.tools.autocutpaste.SplashExit.modal.AppList;
import creative.photo.video.tools.autocutpaste.SplashExit.parser.AppListJSONParser;
import creative.photo.video.tools.autocutpaste.SplashExit.receiver.NetworkChangeReceiver;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitActivity extends AppCompatActivity implements View.OnClickListener, AppListJSONParser.AppListListener {

    /**
     * Static, so it outlives this instance; it is set to true only when No is pressed.
     */
    public static boolean flagadexit = false;
    private TextView txtYes, txtNo;
    private TwoWayGridView rvApplist;
    private SplashAppListAdapter objAppListAdapter;
    private AppListJSONParser objAppListJSONParser;
    private NetworkChangeReceiver mNetworkBroadcastReceiver;
    private LinearLayout llRateUs;

    /**
     * Builds a translucent full-screen dialog that back and outside taps can't dismiss, so it
     * closes only through the rate text or the close icon.
     */
    private void ShowRateDialog(Context context) {
        // Yes or No may have closed the screen before the delayed call; a dialog then has no
        // window, so nothing is shown or recorded.
        if (isFinishing()) {
            return;
        }
        // Marks the prompt as shown for the rest of the process, so later opens take the counting
        // branch in onCreate even if the user never taps rate; only the rate tap stores the
        // preference.
        Globals.isRate = true;
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_us_dailog);
        dialog.setCancelable(false);
        TextView txtRate = (TextView) dialog.findViewById(R.id.txtRate);
        ImageView close = (ImageView) dialog.findViewById(R.id.ivCloseRate);
        txtRate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stored before the store is launched, so the user counts as having rated even
                // when no store app can open the link.
                Globals.setPrefBoolean(context, "isRate", true);
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                } finally {
                    // Runs whether the store opened or the toast was shown, so the dialog never
                    // stays up after the tap.
                    dialog.dismiss();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        objAppListJSONParser = new AppListJSONParser();
        bindView();
        // Once rated, "isOpenCount" limits how often the prompt appears: opens that read 0, 1, 2
        // and 3 only increment it, and the open that reads 4 resets it to 0 and schedules the
        // dialog, so it comes back on every fifth open.
        if (Globals.isRate || Globals.getPrefBoolean(this, "isRate")) {
            int count = Globals.getPrefInt(this, "isOpenCount");
            if (count < 4) {
                count++;
                Globals.setPrefInt(this, "isOpenCount", count);
                return;
            } else {
                count = 0;
                Globals.setPrefInt(this, "isOpenCount", count);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ShowRateDialog(ExitActivity.this);
                    }
                }, 1500);
                return;
            }
        }
        // Not yet rated: the dialog is offered on every open, 1.5 s after creation, unless the
        // screen has closed by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ShowRateDialog(ExitActivity.this);
            }
        }, 1500);
    }

    /**
     * Must run after setContentView, because every lookup here expects activity_exit to be
     * inflated already.
     */
    private void bindView() {
        rvApplist = (TwoWayGridView) findViewById(R.id.rvAppList);
        txtYes = (TextView) findViewById(R.id.txtYes);
        txtYes.setOnClickListener(this);
        txtNo = (TextView) findViewById(R.id.txtNo);
        txtNo.setOnClickListener(this);
        llRateUs = (LinearLayout) findViewById(R.id.llRateUs);
        llRateUs.setOnClickListener(this);
        rvApplist.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                try {
                    // The position indexes Globals.exitAppList directly, which matches the grid
                    // because the adapter was built from that same list.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.exitAppList.get(position).getAppUrl())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is made on each resume and given this activity; it is paired with the
        // unregister in onPause, since unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        mNetworkBroadcastReceiver = new NetworkChangeReceiver(this);
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mNetworkBroadcastReceiver);
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * Online, any list already held is shown at once and a fresh exit list is requested to replace
     * it; offline, the list is rebuilt from the cached JSON instead.
     */
    public void setNetworkdetail() {
        if (Globals.CheckNet(this)) {
            if (Globals.exitAppList.size() > 0) {
                setRecyclerView(Globals.exitAppList);
            }
            requestAppList(true);
        } else {
            showMoreApps();
        }
    }

    /**
     * The flag picks the exit or splash endpoint path and is passed to the parser;
     * OnAppListReceived acts only when it comes back true, so a splash list never reaches this
     * grid.
     */
    private void requestAppList(boolean isExit) {
        if (isExit) {
            objAppListJSONParser.SelectAllApps(this, "app_link/creative_tools_exit", isExit);
        } else {
            objAppListJSONParser.SelectAllApps(this, "app_link/creative_tools_splash", isExit);
        }

    }

    /**
     * Makes the grid visible and binds a new adapter on each call, so the grid redraws from
     * whatever list is passed, including an empty one.
     */
    private void setRecyclerView(ArrayList<AppList> arrAppList) {
        rvApplist.setVisibility(View.VISIBLE);
        objAppListAdapter = new SplashAppListAdapter(this, arrAppList, false, true);
        rvApplist.setAdapter(objAppListAdapter);
    }

    /**
     * Does nothing when no JSON is cached or status is false. A missing status or data key throws
     * JSONException, which is only logged, and the grid list stays as it was. A non-empty ac_link
     * or privacy_link overwrites its global, while an empty one keeps the earlier value.
     */
    private void showMoreApps() {
        String strJSON = Globals.getPrefString(this, "exit_json");
        if (!TextUtils.isEmpty(strJSON)) {
            try {
                JSONObject jsonObj = new JSONObject(strJSON);
                boolean status = jsonObj.getBoolean("status");
                if (status) {
                    if (jsonObj.optString("ac_link") != null && !TextUtils.isEmpty(jsonObj.optString("ac_link"))) {
                        Globals.accountLink = jsonObj.optString("ac_link");
                    }
                    if (jsonObj.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObj.optString("privacy_link"))) {
                        Globals.privacyPolicy = jsonObj.optString("privacy_link");
                    }
                    JSONArray jsonArray = jsonObj.getJSONArray("data");
                    if (jsonArray.length() != 0) {
                        Globals.exitAppList = objAppListJSONParser.SetAppListPropertiesFromJSONArray(jsonArray);
                        setRecyclerView(Globals.exitAppList);
                    } else {
                        // An empty data array still binds an empty adapter, so the grid is shown
                        // with no items.
                        Globals.exitAppList = new ArrayList<>();
                        setRecyclerView(Globals.exitAppList);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> arrAppList, boolean isExit) {
        // A null result becomes an empty list, so neither setRecyclerView nor the click handler
        // ever sees null.
        if (isExit) {
            if (arrAppList == null) {
                Globals.exitAppList = new ArrayList<>();
            } else {
                Globals.exitAppList = arrAppList;
            }
            setRecyclerView(Globals.exitAppList);
        }
    }

    @Override
    public void OnShareListReceived(ArrayList<AppList> arrAppList) {
    }

    @Override
    public void onClick(View v) {

        // Yes reports RESULT_OK before finishing; No finishes without setting a result, so the
        // caller gets the default cancelled result.
        if (v.getId() == R.id.txtYes) {
            setResult(RESULT_OK);
            finish();
        } else if (v.getId() == R.id.txtNo) {

            finish();
            flagadexit = true;

        } else if (v.getId() == R.id.llRateUs) {
            gotoStore();
        }

    }

    /**
     * Opens this app's own store page through a market URI; when no app can handle it, a toast is
     * shown instead.
     */
    public void gotoStore() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(mIntent);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(ExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

}
