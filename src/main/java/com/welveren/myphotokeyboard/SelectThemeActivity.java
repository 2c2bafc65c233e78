/*
 * Shows the bundled keyboard themes as a scrolling list of preview images and saves the one the
 * user taps. onCreate sizes the rows from the screen width, configures the shared image loader and
 * fills two parallel URI lists from the themes asset folder. CustomAdapter draws each row from
 * those lists and marks the row that matches AllUtilsValue.selectedThemeNo. Tapping a row runs
 * itemClickEvent, which writes the theme number and colour lists through the activity's single
 * preferences editor, refreshes AllUtilsValue, returns the position to the caller and finishes.
 * The share and rate actions, offered both by a menu and by a popup, open other apps through
 * intents.
 */
package com.welveren.myphotokeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class SelectThemeActivity extends Activity implements PopupMenu.OnMenuItemClickListener {
	ImageButton btnBack;
	ListView listView;
	String[] names;
	String[] themenames;
	Bitmap bitmap = null;
	/**
	 * Asset URIs whose size sets the row count; kept in the same order as themeArray so one row
	 * position indexes both.
	 */
	ArrayList<String> gridArray = new ArrayList<String>();
	String path = null;
	boolean openedFromKeyboard;
	DisplayImageOptions options;
	/**
	 * Asset URIs actually loaded into each row's preview; a row's position here is also the theme
	 * number stored on selection.
	 */
	ArrayList<String> themeArray = new ArrayList<String>();
	SharedPreferences prefs;
	/**
	 * One editor shared by every save path in this activity; its puts stay pending until apply or
	 * commit runs.
	 */
	SharedPreferences.Editor edit;
	/**
	 * Outer row padding, border padding and preview height in pixels, chosen once in onCreate from
	 * the screen width.
	 */
	int padding, pad, itemHeight;

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_activity);
		// Reads the launch flag from the intent extras, so this activity expects to be started
		// with an extras bundle; the flag decides what Back does.
		openedFromKeyboard = getIntent().getExtras().getBoolean("flgbool");

		// Picks row sizing from the screen width in three bands: a width of 400 gives padding 5,
		// border 1 and height 197, and a width of 600 gives 10, 2 and 350.
		if (AllUtilsValue.w < 480) {
			padding = 5;
			pad = 1;
			itemHeight = 197;

		}

		else if (AllUtilsValue.w < 700) {
			padding = 10;
			pad = 2;
			itemHeight = 350;
		}

		else {
			padding = 20;
			pad = 1;
			itemHeight = 450;
			// Large screens get taller previews: at 1080 by 1920 both tests pass and the height
			// rises from 450 to 650.
			if (AllUtilsValue.w > 1000 & AllUtilsValue.h > 1700)
				itemHeight = 650;
		}

		btnBack = (ImageButton) findViewById(R.id.BackButton);

	
		
		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		edit = prefs.edit();

		// The loader singleton must be configured before the adapter's first displayImage call,
		// which the list triggers once the adapter is set below.
		initImageLoader(getApplicationContext());

		// IMAGE LOADER SETTINGS

		options = new DisplayImageOptions.Builder().showImageOnLoading(0)
				.showImageForEmptyUri(new ColorDrawable(Color.GREEN)).showImageOnFail(new ColorDrawable(Color.BLACK)).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		try {
			names = listAssets("themes");
		} catch (IOException e1) {
			e1.printStackTrace();

		}
		for (String s : names)
			gridArray.add("assets://themes/" + s);

		try {
			themenames = listAssets("themes");
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		for (String s : themenames)
			themeArray.add("assets://themes/" + s);

		listView = (ListView) findViewById(R.id.listView1);
		// setting custom adapter
		listView.setAdapter(new CustomAdapter());
		listView.setOnItemClickListener(new itemClickEvent());

		// A saved keyboard photo in internal storage, if present, is decoded at full 32-bit colour
		// into bitmap.
		if (new File(getFilesDir().getAbsolutePath() + "/keyboard_image.png").exists()) {
			path = getFilesDir().getAbsolutePath() + "/keyboard_image.png";

			BitmapFactory.Options bitmapoptions = new BitmapFactory.Options();
			bitmapoptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

			bitmap = BitmapFactory.decodeFile(path, bitmapoptions);
		}
	}

	@Override
	public void onBackPressed() {
		// When opened from the keyboard, the home screen is started first, and this activity still
		// finishes through the default Back handling.
		if (openedFromKeyboard)
			startActivity(new Intent(getApplicationContext(), HomeStartActivity.class));
		super.onBackPressed();
	}

	/**
	 * Returns the bare file names inside the given assets folder; callers prepend the folder to
	 * build URIs.
	 */
	private String[] listAssets(String folder) throws IOException {
		return getAssets().list(folder);

	}

	/**
	 * Configures the process-wide ImageLoader singleton with below-normal thread priority, one
	 * cached size per image in memory, MD5 hashes as disk-cache file names, and LIFO queueing so
	 * the rows requested most recently while scrolling load first.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Handles the share and rate items and returns true for them; any other id returns false
		// so the menu can be handled elsewhere.
		switch (item.getItemId()) {

		// share Button
		case R.id.action_tellfriend:
			// Any failure while building or launching the share chooser is ignored, and the item
			// still counts as handled.
			try {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");

				String shareBody = "\nLet me recommend you this application\n\n";
				String Ending = "https://play.google.com/store/apps/details?id=" + getPackageName()
						+ " \n\n";

				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(
						R.string.app_name));
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + Ending);
				startActivity(Intent.createChooser(sharingIntent, "Choose one"));
			} catch (Exception e) {
			}

			return true;

		case R.id.action_rateus:
			// The web store page is tried first; if no app can open it, the market: scheme is
			// tried, and a failure there is not caught.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
			} catch (ActivityNotFoundException localActivityNotFoundException) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + getPackageName())));
			}
			return true;

		}
		return false;
	}

	@SuppressLint("NewApi")
	public void openPopupMenu(final Context context, final ImageButton btnSetting) {
		LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View ll = inflater.inflate(R.layout.popup_item_view, null);
		ListView ls = (ListView) ll.findViewById(R.id.listView1);

		final PopupWindow mDropdown = new PopupWindow(ll, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mDropdown.setBackgroundDrawable(new BitmapDrawable());
		mDropdown.setAnimationStyle(R.style.PauseDialogAnimation);
		mDropdown.showAsDropDown(btnSetting, (int) getResources().getDimension(R.dimen.popup_x),
				(int) getResources().getDimension(R.dimen.popup_y));

		ls.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				switch (position) {
				case 0:
					try {
						Intent sharingIntent1 = new Intent(Intent.ACTION_SEND);
						sharingIntent1.setType("text/plain");

						String shareBody1 = "\nLet me recommend you this application\n\n";
						String Ending1 = "https://play.google.com/store/apps/details?id="
								+ context.getPackageName() + " \n\n";

						sharingIntent1.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(
								R.string.app_name));
						sharingIntent1.putExtra(Intent.EXTRA_TEXT, shareBody1 + Ending1);
						startActivity(Intent.createChooser(sharingIntent1, "Choose one"));
					} catch (Exception e) {
					}
					// The popup closes whether or not the share started.
					mDropdown.dismiss();
					break;
				case 1:
					try {
						// Unlike the menu path, this one tries the market: scheme first and falls
						// back to the web page.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=" + context.getPackageName())));
					} catch (ActivityNotFoundException localActivityNotFoundException) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("http://play.google.com/store/apps/details?id="
										+ context.getPackageName())));
					}
					mDropdown.dismiss();
					break;
				}
			}
		});
	}

	/**
	 * Builds every row fresh from gridArray and themeArray; row positions match the theme numbers
	 * kept in AllUtilsValue.selectedThemeNo.
	 */
	class CustomAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return gridArray.size();
		}

		@Override
		public Object getItem(int position) {

			return gridArray.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// main container layout
			LinearLayout llout = new LinearLayout(getApplicationContext());
			// convertView is never reused, so each call creates a new tree of container, frame and
			// preview views.
			llout.setPadding(padding, padding, padding, padding);
			RelativeLayout rl = new RelativeLayout(getApplicationContext());
			rl.setGravity(Gravity.CENTER);
			ImageView iv = new ImageView(getApplicationContext());
			ImageView ivtheme = new ImageView(getApplicationContext());
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			ivtheme.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
			ivtheme.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					itemHeight));

			// Loads the preview asynchronously with the shared options: an empty URI shows green,
			// a failed load shows black, and a completed load fades the view in.
			ImageLoader.getInstance().displayImage(themeArray.get(position), ivtheme, options,
					new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

							Animation anim = AnimationUtils.loadAnimation(SelectThemeActivity.this, android.R.anim.fade_in);
							view.setAnimation(anim);
							anim.start();
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
						}
					});

			ImageView selectedImage = new ImageView(getApplicationContext());
			selectedImage.setBackgroundResource(R.drawable.selectedthemeimage);
			RelativeLayout.LayoutParams selectedParam = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			selectedParam.addRule(RelativeLayout.CENTER_IN_PARENT);

			RelativeLayout mask = new RelativeLayout(getApplicationContext());
			RelativeLayout.LayoutParams maskParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// Translucent black overlay that dims the selected preview beneath the selection
			// image.
			mask.setBackgroundColor(Color.parseColor("#66000000"));
			mask.setLayoutParams(maskParams);

			// adding theme imageview into relative layout
			rl.addView(ivtheme);

			// The preview is added first so the mask and the centred selection image draw over it;
			// the selected row also gets a thicker border, so a pad of 2 becomes 7 on each side.
			if (position == AllUtilsValue.selectedThemeNo) {
				selectedImage.setLayoutParams(selectedParam);
				rl.addView(mask);
				rl.addView(selectedImage);
				rl.setBackgroundResource(R.drawable.white_border1);
				rl.setPadding(pad + 5, pad + 5, pad + 5, pad + 5);

			} else {
				rl.setBackgroundResource(R.drawable.white_border);
				rl.setPadding(pad, pad, pad, pad);
			}

			llout.addView(rl);

			return llout;
		}
	};

	/**
	 * Saves the tapped position as the theme and returns it to the caller; when a photo background
	 * is set, a dialog that cannot be dismissed by Back asks whether to drop it.
	 */
	class itemClickEvent implements AdapterView.OnItemClickListener {

		@SuppressLint("NewApi")
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {

			if (AllUtilsValue.isPhotoSet) {
				AlertDialog.Builder adb = new AlertDialog.Builder(SelectThemeActivity.this);
				adb.setCancelable(false);
				adb.setMessage(R.string.Alert_string).setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Yes path: the colour lists are saved and, if the theme changed,
								// the photo is replaced through setPhoto and isPhotoSet is cleared
								// both in memory and in preferences.
								AllUtilsValue.isTextColorSet = false;
								
									// Each colour list is stored as comma-joined text with a
									// trailing comma, so the items a and b give "a,b,".
									StringBuilder textColors = new StringBuilder();
									for (String s : AllUtilsValue.themeTextColor)
										textColors.append(s).append(",");

									edit.putString("textcolor", textColors.toString());

									StringBuilder previewColors = new StringBuilder();
									for (String s : AllUtilsValue.previewTextColor)
										previewColors.append(s).append(",");

									edit.putString("previewtextcolor", previewColors.toString());
								
								// This runs before selectedThemeNo is updated below, so it
								// compares against the previous theme; tapping the current theme
								// keeps the photo.
								if (AllUtilsValue.selectedThemeNo != position) {
									AllUtilsValue.setPhoto(getApplicationContext(), position);
									edit.putBoolean("isPhotoSet", false);
									AllUtilsValue.isPhotoSet = false;
								}
								edit.putInt("theme_no", position);
								edit.putBoolean("isTextColorSet", false);
								// apply updates the in-memory preferences at once and writes to
								// disk in the background, while commit writes synchronously.
								if (AllUtilsValue.isUpHoneycomb)
									edit.apply();
								else
									edit.commit();
								AllUtilsValue.setStaticVariables(getApplicationContext()); // the colours just saved
								AllUtilsValue.selectedThemeNo = position;
								Intent intent = new Intent();
								intent.putExtra("selected", position);
								// The caller receives RESULT_OK with the position under
								// "selected".
								setResult(RESULT_OK, intent);
								finish();
							}
						}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
								
								// No path keeps the photo and the stored colour lists, changing
								// only the theme number.
								edit.putInt("theme_no", position);
								edit.putBoolean("isTextColorSet", false);

								if (AllUtilsValue.isUpHoneycomb)
									edit.apply();
								else
									edit.commit();
								AllUtilsValue.selectedThemeNo = position;
								Intent intent = new Intent();
								intent.putExtra("selected", position);
								setResult(RESULT_OK, intent);
								finish();
							}
						}).show();

			} else {
				// Without a photo, the theme number and colour lists are saved together before
				// setPhoto runs.
				edit.putInt("theme_no", position);
				edit.putBoolean("isTextColorSet", false);
				

					StringBuilder textColors = new StringBuilder();
					for (String s : AllUtilsValue.themeTextColor)
						textColors.append(s).append(",");

					edit.putString("textcolor", textColors.toString());

					StringBuilder previewColors = new StringBuilder();
					for (String s : AllUtilsValue.previewTextColor)
						previewColors.append(s).append(",");

					edit.putString("previewtextcolor", previewColors.toString());

				
				if (AllUtilsValue.isUpHoneycomb)
					edit.apply();
				else
					edit.commit();
				if (AllUtilsValue.selectedThemeNo != position) {
					AllUtilsValue.setPhoto(getApplicationContext(), position);
					edit.putBoolean("isPhotoSet", false);
					AllUtilsValue.isPhotoSet = false;
				}
				AllUtilsValue.setStaticVariables(getApplicationContext()); // the colours just saved
				AllUtilsValue.selectedThemeNo = position;
				Intent intent = new Intent();
				intent.putExtra("selected", position);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

};
