/*
 * Has one public method per supported launcher. Each pairs the launcher's display-name resource
 * and package with an intent built in one of three ways: send makes an action intent carrying this
 * pack's package name in a launcher-specific extra, open uses the launcher's own launch intent,
 * and a few methods build the intent themselves. Every path ends in apply, which starts the intent
 * only when isInstalled reports the package, and otherwise shows a toast. Callers therefore never
 * see an exception for a missing launcher.
 */
package com.torvavan.gaiaiconpack.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.torvavan.gaiaiconpack.R;

/**
 * Whether a launcher is installed, and the intents that apply this icon pack to each launcher.
 */
public class LauncherInstalled {

	/**
	 * apply compares isInstalled's result with this constant, so the two strings isInstalled
	 * returns must stay different.
	 */
	public static final String INSTALLED = "Installed";

	public static String isInstalled(Context context, String packageName) {
		try {
			// Flags 0 asks for basic info only; all that matters is whether NameNotFoundException
			// is thrown.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return INSTALLED;
		} catch (PackageManager.NameNotFoundException e) {
			return "Not installed";
		}
	}

	/**
	 * Starts the intent when the launcher is installed and the intent resolves; else a toast
	 * says that the launcher is not installed.
	 */
	private static void apply(Context context, int launcher, String packageName, Intent intent) {
		if (intent != null && isInstalled(context, packageName).equals(INSTALLED)) {
			try {
				context.startActivity(intent);
				// Returns on success, so the toast appears only when the launch was not possible.
				return;
			} catch (ActivityNotFoundException e) {
				// falls through to the toast
			}
		}
		// The message is the launcher's display name plus fixed text: if R.string.launcher_x holds
		// X, it reads "X launcher is not installed".
		Toast.makeText(context, context.getString(launcher) + " launcher is not installed", Toast.LENGTH_SHORT).show();
	}

	private static void send(Context context, int launcher, String packageName, String action, String extra) {
		// The launcher is given this app's package name under the extra key that launcher expects.
		apply(context, launcher, packageName, new Intent(action).putExtra(extra, context.getPackageName()));
	}

	/**
	 * Opens the launcher itself, where the pack is chosen in its own settings.
	 */
	private static void open(Context context, int launcher, String packageName, String extra) {
		// getLaunchIntentForPackage returns null when the package is absent or has no launcher
		// activity, and apply then shows the toast.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		// The extra is added only when a key is given; most callers pass null and just open the
		// launcher.
		if (intent != null && extra != null) {
			intent.putExtra(extra, context.getPackageName());
		}
		apply(context, launcher, packageName, intent);
	}

	public static void applyAction(Context context) {
		// The only open call with an extra key, so this launcher also receives the pack's package
		// name.
		open(context, R.string.launcher_action, "com.actionlauncher.playstore", "apply_icon_pack");
	}

	public static void applyAdw(Context context) {
		send(context, R.string.launcher_adw, "org.adw.launcher", "org.adw.launcher.SET_THEME", "org.adw.launcher.theme.NAME_THEME");
	}

	public static void applyAdwEX(Context context) {
		// Same action and extra as applyAdw; only the package used for the installed check
		// differs.
		send(context, R.string.launcher_adwex, "org.adwfreak.launcher", "org.adw.launcher.SET_THEME", "org.adw.launcher.theme.NAME_THEME");
	}

	public static void applyApex(Context context) {
		send(context, R.string.launcher_apex, "com.anddoes.launcher", "com.anddoes.launcher.SET_THEME", "com.anddoes.launcher.THEME_PACKAGE_NAME");
	}

	public static void applyAtom(Context context) {
		send(context, R.string.launcher_atom, "com.dlto.atom.launcher", "com.dlto.atom.launcher.intent.action.ACTION_VIEW_THEME_SETTINGS", "packageName");
	}

	public static void applyAviate(Context context) {
		send(context, R.string.launcher_aviate, "com.tul.aviate", "com.tul.aviate.SET_THEME", "THEME_PACKAGE");
	}

	public static void applyGo(Context context) {
		String go = "com.gau.go.launcherex";
		// The broadcast is sent only when the launcher is installed; open still runs afterwards
		// and shows the toast if it is not.
		if (isInstalled(context, go).equals(INSTALLED)) {
			Intent broadcast = new Intent(go + ".MyThemes.mythemeaction");
			broadcast.putExtra("type", 1);
			broadcast.putExtra("pkgname", context.getPackageName());
			// open launches the launcher whether or not any receiver handled this broadcast.
			context.sendBroadcast(broadcast);
		}
		open(context, R.string.launcher_go, go, null);
	}

	public static void applyInspire(Context context) {
		send(context, R.string.launcher_inspire, "com.bam.android.inspirelauncher", "com.bam.android.inspirelauncher.action.ACTION_SET_THEME", "icon_pack_name");
	}

	public static void applyKK(Context context) {
		Intent intent = new Intent("com.kk.launcher.APPLY_ICON_THEME");
		intent.putExtra("com.kk.launcher.theme.EXTRA_PKG", context.getPackageName());
		// Besides the package, this intent also carries the pack's display name from
		// R.string.app_name.
		intent.putExtra("com.kk.launcher.theme.EXTRA_NAME", context.getString(R.string.app_name));
		apply(context, R.string.launcher_kklauncher, "com.kk.launcher", intent);
	}

	public static void applyLucid(Context context) {
		send(context, R.string.launcher_lucid, "com.powerpoint45.launcher", "com.powerpoint45.action.APPLY_THEME", "icontheme");
	}

	public static void applyNext(Context context) {
		open(context, R.string.launcher_next, "com.gtp.nextlauncher", null);
	}

	public static void applyNine(Context context) {
		open(context, R.string.launcher_nine, "com.gridappsinc.launcher", null);
	}

	public static void applyNova(Context context) {
		Intent intent = new Intent("com.teslacoilsw.launcher.APPLY_ICON_THEME");
		// The type extra GO is sent alongside the package name, both under this launcher's own
		// extra keys.
		intent.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE", "GO");
		intent.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE", context.getPackageName());
		apply(context, R.string.launcher_nova, "com.teslacoilsw.launcher", intent);
	}

	public static void applySolo(Context context) {
		open(context, R.string.launcher_solo, "home.solo.launcher.free", null);
	}

	public static void applySmart(Context context) {
		send(context, R.string.launcher_smart, "ginlemon.flowerfree", "ginlemon.smartlauncher.setGSLTHEME", "package");
	}

	public static void applyThemer(Context context) {
		open(context, R.string.launcher_themer, "com.mycolorscreen.themer", null);
	}

	public static void applyTSF(Context context) {
		open(context, R.string.launcher_tsf, "com.tsf.shell", null);
	}

	public static void applyUnicon(Context context) {
		open(context, R.string.launcher_unicon, "sg.ruqqq.IconThemer", null);
	}
}
