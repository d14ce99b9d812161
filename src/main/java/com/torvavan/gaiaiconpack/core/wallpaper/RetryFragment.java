/*
 * Shows a retry screen with an optional message. On tap, it hands the first category's wallpapers
 * to a WallpaperFrag placed in the content frame. The data comes from the static list in UtilCat:
 * if that list is already set, the swap happens at once. Otherwise loading is started through
 * ThemeApp and the list is checked again after a delay. If the list is still null then, the
 * fragment replaces itself with a fresh retry screen, so the user can tap again and repeat the
 * cycle.
 */
package com.torvavan.gaiaiconpack.core.wallpaper;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvavan.gaiaiconpack.R;
import com.torvavan.gaiaiconpack.ThemeApp;
import com.torvavan.gaiaiconpack.fragment.WallpaperFrag;

import java.util.ArrayList;

public class RetryFragment extends Fragment implements View.OnClickListener {

    public static final String FRAG_TAG = "retry";
    private static final String KEY_MESSAGE = "";
    ProgressBar progressBar;

    /**
     * Stores the message in the arguments bundle so it survives fragment recreation. With a null
     * message, no bundle is attached at all.
     */
    public static RetryFragment getFragmentWithMessage(String msg) {
        RetryFragment fragment = new RetryFragment();
        if (msg != null) {
            Bundle args = new Bundle();
            args.putString(KEY_MESSAGE, msg);
            fragment.setArguments(args);
        }
        return fragment;
    }

    public static RetryFragment getFragmentWithMessage() {
        return RetryFragment.getFragmentWithMessage(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_wallpaper_retry, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = super.getArguments();
        TextView tv = (TextView) view.findViewById(R.id.text_retry);
        Button bt = (Button) view.findViewById(R.id.button_retry);
        // The spinner is kept in a field because onClick reveals it. It disappears only when this
        // fragment's view is replaced.
        progressBar = (ProgressBar) view.findViewById(R.id.progressSpinner);
        bt.setOnClickListener(this);

        // Without arguments, the TextView keeps the text that the layout gives it.
        if (args != null && args.get(KEY_MESSAGE) != null) {
            tv.setText(args.getString(KEY_MESSAGE));
        }
    }

    @Override
    public void onClick(View v) {
    	// Show loading spinner
    	progressBar.setVisibility(View.VISIBLE);
    	// If data available
        if(UtilCat.getValue() != null){
        	// Set data to fragment
        	Fragment walls = new WallpaperFrag();
        	Bundle args = new Bundle();
        	ArrayList<NodeCategory> categories = UtilCat.getValue();
        	// Only the first category is used, so the list must hold at least one entry. That
        	// category's wallpaper list is passed by serialization under the key
        	// WallpaperFrag_data.
        	args.putSerializable("WallpaperFrag_data", categories.get(0).wallpaperList);
        	walls.setArguments(args);
            // Replacing content_frame removes this retry screen. The wallpaper tag lets the new
            // fragment be found again by tag.
            getFragmentManager().beginTransaction().replace(R.id.content_frame, walls, "wallpaper").commit();

        } else {
        	// Data not available
        	ThemeApp.initializeWalls();
        	// This Handler is bound to the looper of the thread running onClick, so the Runnable
        	// runs on the UI thread once, after 5000 ms, unless this fragment has left by then.
        	new Handler().postDelayed(new Runnable() {
        	  @Override
        	  public void run() {
        		// The user may have left this screen during the wait.
        		if (!isAdded()) return;
              	Fragment walls = new WallpaperFrag();
              	Bundle args = new Bundle();
              	ArrayList<NodeCategory> categories = UtilCat.getValue();
              	
              	// The shared list is read again here because the loading started in onClick may
              	// have filled it during the wait.
              	if(UtilCat.getValue() == null){
      			    // Data not available
      			    getFragmentManager().beginTransaction().replace(R.id.content_frame, RetryFragment.getFragmentWithMessage(), RetryFragment.FRAG_TAG).commit();

              	} else {
              		// Set data to fragment
                    args.putSerializable("WallpaperFrag_data", categories.get(0).wallpaperList);
                    walls.setArguments(args);
                    getFragmentManager().beginTransaction().replace(R.id.content_frame, walls, "wallpaper").commit();

              	}
        	  }
        	}, 5000);
        }
    }

}
