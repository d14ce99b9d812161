/*
 * Base for MainActivity. It builds the toolbar, the drawer toggle and the left ListView of
 * R.array.nav_drawer_items, then routes every selection through selectItem, which subclasses react
 * to in onNavItemSelected. mToolbar and mDrawerListLeft are static, so other code that reaches
 * them gets the most recently created instance's views.
 */
package com.torvavan.gaiaiconpack.fragment.drawer;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torvavan.gaiaiconpack.R;
import com.torvavan.gaiaiconpack.util.ApplyTheme;

/**
 * An activity with a toolbar and a left navigation drawer. Choosing an entry checks it, hands its
 * position to onNavItemSelected and closes the drawer. The app opens on entry 0.
 */
public abstract class AbstractNavDrawerActivity extends ActionBarActivity {

	public static Toolbar mToolbar;
	public static ListView mDrawerListLeft;
	private DrawerLayout mDrawerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Theme code 0 is light, any other code dark.
		setTheme(ApplyTheme.getTheme(this) == 0 ? R.style.AppThemeLight : R.style.AppThemeDark);
		// setTheme has to run before super.onCreate and setContentView, or the chosen theme would
		// not apply to the inflated views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
				R.string.app_name, R.string.app_name);
		mDrawerLayout.addDrawerListener(toggle);
		// syncState aligns the toggle icon with the drawer's current open or closed state.
		toggle.syncState();

		mDrawerListLeft = (ListView) findViewById(R.id.left_drawer);
		mDrawerListLeft.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1,
				getResources().getStringArray(R.array.nav_drawer_items)));
		mDrawerListLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectItem(position);
			}
		});

		// Only on a fresh start: after a recreation the fragment manager restores the content, and
		// selecting again would replace it.
		if (savedInstanceState == null) {
			selectItem(0);
		}
	}

	public void selectItem(int position) {
		// Checking the entry keeps it highlighted, because simple_list_item_activated_1 shows the
		// activated state.
		mDrawerListLeft.setItemChecked(position, true);
		// The title comes from the entry's text, so R.array.nav_drawer_items must stay in the same
		// order as the positions onNavItemSelected handles.
		setTitle((String) mDrawerListLeft.getItemAtPosition(position));
		onNavItemSelected(position);
		mDrawerLayout.closeDrawer(mDrawerListLeft);
	}

	protected abstract void onNavItemSelected(int position);
}
