/*
 * On a background thread, builds the list of drawable resource IDs named in the icon_pack_new
 * string array, optionally filtered by a substring. It then sets that list on a GridView through
 * IconsAdapterNew and hides the activity's progress spinner. updateActivity must be called before
 * execute, because both doInBackground and onPostExecute use the stored activity.
 */
package com.torvavan.gaiaiconpack.dialog;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

import com.torvavan.gaiaiconpack.R;

import java.util.ArrayList;

public class AsyncTaskIconsNew extends AsyncTask<Void, Integer, ArrayList<Integer>> {
    public ArrayList<Integer> mThumbs;
    /** When set, only the icons whose names contain it. */
    public String query;
    private Activity mContext;
    private GridView mGridView;
    private final String TAG = "AsyncTaskIconsNew";

    public AsyncTaskIconsNew(GridView gview) {
        mGridView = gview;

    }

    public void updateActivity(Activity c) {
        mContext = c;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected ArrayList<Integer> doInBackground(Void... unused) {
		Log.i(TAG, "doInBackground");
        mThumbs = new ArrayList<>();

        String[] iconPack = mContext.getResources().getStringArray(R.array.icon_pack_new);

        for (String icon : iconPack) {
        	String resourceName = "drawable/"+icon;
            int imageResource = mContext.getResources().getIdentifier(resourceName, null, mContext.getPackageName());
            // This is a case-sensitive substring match. With query cal, calendar is kept and clock
            // is skipped; a null query keeps every name.
            if (query != null && !icon.contains(query)) continue;
            if (imageResource != 0) // Just make sure the resource really exists
            mThumbs.add(imageResource);
        }
        return mThumbs;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
    }

    @Override
    protected void onPostExecute(ArrayList<Integer> icons) {
		Log.i(TAG, "onPostExecute");
        // This runs on the UI thread, so touching the grid and the spinner is allowed here.
        mGridView.setAdapter(new IconsAdapterNew(mContext, icons));
        mContext.findViewById(R.id.base_progressSpinner).setVisibility(View.GONE);
    }

}
