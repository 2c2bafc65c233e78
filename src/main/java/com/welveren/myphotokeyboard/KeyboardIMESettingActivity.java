/*
 * Settings screen for the photo keyboard, where the user picks on/off options, sound volume, key
 * heights, suggestion text size and two theme text colors. Each control's listener writes its new
 * value both to AllUtilsValue's static fields and to the default SharedPreferences through one
 * shared editor, `edit`. The static fields are also what seeds each control when the screen opens.
 * onCreate must measure the display and obtain `edit` before the views are bound and the listeners
 * attached. Color changes go from the button click to `color`, then openDialog, then displayColor,
 * which saves the whole comma-joined color array.
 */
package com.welveren.myphotokeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.PopupMenu;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Toast;

import com.welveren.myphotokeyboard.colorPicker.ColorDialog;

/**
 * Activity that also serves as the listener for PopupMenu items, handling the share and rate
 * actions in onMenuItemClick.
 */
public class KeyboardIMESettingActivity extends Activity implements PopupMenu.OnMenuItemClickListener {
	CheckBox chkCapsOnOff, chkPreviewOnOff, chkVibrateOnOff, chkSoundOnOff,
			chkSuggestionOnOff;
	SeekBar soundVolume, SuggetionTextSize;
	ImageButton btnBack;
	SharedPreferences prefs;
	/**
	 * One editor shared by every listener, so a later apply or commit also flushes values still
	 * pending from an earlier one.
	 */
	SharedPreferences.Editor edit;
	SeekBar heightSeeker, landheightSeeker;
	View textColorview, previewTextColorview;
	/**
	 * Seed color handed to ColorDialog. Each color button overwrites it just before opening the
	 * dialog, and onOk replaces it with the picked value.
	 */
	int color = 0xFFFFFF00;
	/**
	 * Baseline key heights in pixels, set in onCreate from the display size. The height seek bars
	 * add or subtract offsets from these.
	 */
	int defaultKeyboardHeight = 0, defaultKeyboardHeightland = 0;
	/**
	 * Set from the "backflg" intent extra. When true, leaving this screen also launches
	 * HomeStartActivity.
	 */
	boolean openedFromKeyboard = false;
	int landscapeKeyboardHeight = 0, screenHieght = 0;

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// An activity started from the application context needs FLAG_ACTIVITY_NEW_TASK, because
		// that context has no task of its own.
		if (openedFromKeyboard) {
			Intent homeIntent = new Intent(getApplicationContext(),
					HomeStartActivity.class);
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(homeIntent);
		}
		super.onBackPressed();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.keypad_setting_activity);

		Display display = ((WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics displaymetrics = new DisplayMetrics();
		display.getMetrics(displaymetrics);
		// Portrait default is a third of the screen height, for example 1920 / 3 = 640 px. The
		// landscape default is half of widthPixels as measured right now, for example 1080 / 2 =
		// 540.
		defaultKeyboardHeight = displaymetrics.heightPixels / 3;
		defaultKeyboardHeightland = displaymetrics.widthPixels / 2;
		landscapeKeyboardHeight = displaymetrics.widthPixels;
		screenHieght = displaymetrics.heightPixels;
		// The editor must exist before any listener below can fire.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		edit = prefs.edit();
		openedFromKeyboard = getIntent().getExtras().getBoolean("backflg");
		// Checkbox states are restored here, before any listener is attached, so these initial
		// setChecked calls write nothing back to preferences.
		findViewByID();
		// Runs after the default heights are computed, because it falls back to them when no
		// height has been chosen yet.
		FindViewByIDs();
		chkSuggestionOnOff
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@SuppressLint("NewApi")
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						edit.putBoolean("suggestionEnable", isChecked);
						// apply writes to disk asynchronously and commit writes synchronously.
						// Each listener picks one through AllUtilsValue.isUpHoneycomb, in the same
						// way.
						if (AllUtilsValue.isUpHoneycomb) {
							edit.apply();
						} else {
							edit.commit();
						}
						// Updates the in-memory flag so the new value is seen without rereading
						// preferences.
						AllUtilsValue.isSuggestionView = isChecked;
					}
				});

		chkSoundOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@SuppressLint("NewApi")
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				edit.putBoolean("soundEnable", isChecked);
				if (AllUtilsValue.isUpHoneycomb) {
					edit.apply();
				} else {
					edit.commit();
				}
				AllUtilsValue.isSoundOn = isChecked;
			}
		});
		chkVibrateOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				edit.putBoolean("vibEnable", isChecked);
				if (AllUtilsValue.isUpHoneycomb) {
					edit.apply();
				} else {
					edit.commit();
				}
				AllUtilsValue.isVibrateOn = isChecked;
			}
		});
		chkPreviewOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				edit.putBoolean("prevEnable", isChecked);
				if (AllUtilsValue.isUpHoneycomb) {
					edit.apply();
				} else {
					edit.commit();
				}
				AllUtilsValue.isPreviewEnabled = isChecked;
			}
		});
		chkCapsOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				edit.putBoolean("capsEnable", isChecked);
				if (AllUtilsValue.isUpHoneycomb) {
					edit.apply();
				} else {
					edit.commit();
				}
				AllUtilsValue.isCapsOn = isChecked;
			}
		});
		soundVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			// Saves only when the drag ends. The 0..100 progress is stored as is and also as a
			// fraction, for example 40 gives 0.4f in mFxVolume and "soundLevel".
			public void onStopTrackingTouch(SeekBar seekBar) {
				AllUtilsValue.progress = soundVolume.getProgress();
				float pro = AllUtilsValue.progress / ((float) 100);
				AllUtilsValue.mFxVolume = pro;
				edit.putInt("progress", AllUtilsValue.progress);
				edit.putFloat("soundLevel", pro);
				if (AllUtilsValue.isUpHoneycomb) {
					edit.apply();
				} else {
					edit.commit();
				}
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
			}
		});
		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
		heightSeeker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Maps the five bar positions to a portrait height: 0 is the default minus the
				// pxFromDp offset for 20, 1 is the default, and 2, 3 and 4 add the offsets for 60,
				// 110 and 160. With a 640 px default, position 1 stores 640.
				int i = heightSeeker.getProgress();
				switch (i) {
				case 0:
					AllUtilsValue.DynamicKeyboardHeight = defaultKeyboardHeight
							- AllUtilsValue.pxFromDp(getApplicationContext(),
									20);
					break;

				case 1:
					AllUtilsValue.DynamicKeyboardHeight = defaultKeyboardHeight;
					break;
				case 2:

					AllUtilsValue.DynamicKeyboardHeight = defaultKeyboardHeight
							+ AllUtilsValue.pxFromDp(getApplicationContext(),
									60);
					break;
				case 3:
					AllUtilsValue.DynamicKeyboardHeight = defaultKeyboardHeight
							+ AllUtilsValue.pxFromDp(getApplicationContext(),
									110);
					break;
				case 4:
					AllUtilsValue.DynamicKeyboardHeight = defaultKeyboardHeight
							+ AllUtilsValue.pxFromDp(getApplicationContext(),
									160);
					break;
				default:
					AllUtilsValue.DynamicKeyboardHeight = defaultKeyboardHeight;
					break;
				}
				// The position is saved alongside the height so FindViewByIDs can put the bar back
				// where it was.
				AllUtilsValue.progressDefault = i;
				edit.putInt("keyboardHeight", AllUtilsValue.DynamicKeyboardHeight);
				edit.putInt("progressDefault", i);
				if (AllUtilsValue.isUpHoneycomb) {
					edit.apply();
				} else {
					edit.commit();
				}
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
			}
		});
		((ImageButton) findViewById(R.id.BackButton))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						onBackPressed();
					}
				});
		landheightSeeker
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					public void onStopTrackingTouch(SeekBar seekBar) {
						// Landscape uses smaller steps around its own default: 0 and 1 subtract
						// the offsets for 20 and 10, 2 is the default, and 3 and 4 add the offsets
						// for 20 and 40.
						int i = landheightSeeker.getProgress();
						switch (i) {
						case 0:
							AllUtilsValue.DynamicKeyboardHeightLandScape = defaultKeyboardHeightland
									- AllUtilsValue
											.pxFromDp(getApplicationContext(),
													20);
							break;

						case 1:
							AllUtilsValue.DynamicKeyboardHeightLandScape = defaultKeyboardHeightland
									- AllUtilsValue
											.pxFromDp(getApplicationContext(),
													10);
							break;
						case 2:
							AllUtilsValue.DynamicKeyboardHeightLandScape = defaultKeyboardHeightland;
							break;
						case 3:

							AllUtilsValue.DynamicKeyboardHeightLandScape = defaultKeyboardHeightland
									+ AllUtilsValue.pxFromDp(
											getApplicationContext(), 20);
							break;
						case 4:
							AllUtilsValue.DynamicKeyboardHeightLandScape = defaultKeyboardHeightland
									+ AllUtilsValue.pxFromDp(
											getApplicationContext(), 40);
							break;
						default:
							AllUtilsValue.DynamicKeyboardHeightLandScape = defaultKeyboardHeightland;
							break;
						}
						AllUtilsValue.progressDefaultLand = i;

						edit.putInt("keyboardHeightLand",
								AllUtilsValue.DynamicKeyboardHeightLandScape);
						edit.putInt("progressDefaultLand", i);
						if (AllUtilsValue.isUpHoneycomb) {
							edit.apply();
						} else {
							edit.commit();
						}

					}

					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
					}
				});
		SuggetionTextSize
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					public void onStopTrackingTouch(SeekBar seekBar) {
						// The bar's 0..9 range maps to text sizes 10..19, for example progress 5
						// gives 15. FindViewByIDs reverses this with % 10.
						AllUtilsValue.suggestiontextsize = SuggetionTextSize
								.getProgress() + 10;
						edit.putInt("suggetiontextsize",
								AllUtilsValue.suggestiontextsize);
						if (AllUtilsValue.isUpHoneycomb) {
							edit.apply();
						} else {
							edit.commit();
						}

					}

					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {

					}
				});
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Handles PopupMenu items and returns true only for the two known ids, so any other item
		// is reported as not consumed.
		Intent i;
		boolean isconsumed = false;
		switch (item.getItemId()) {
		case R.id.action_tellfriend:
			// Any exception while building or starting the share chooser is caught, and the item
			// still counts as consumed.
			try {
				i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_SUBJECT,
						getResources().getString(R.string.app_name));
				String sAux = "\nLet me recommend you this application\n\n";
				sAux = sAux
						+ "https://play.google.com/store/apps/details?id="
						+ getPackageName() + " \n\n";
				i.putExtra(Intent.EXTRA_TEXT, sAux);
				startActivity(Intent.createChooser(i, "Choose one"));
			} catch (Exception e) {
			}
			isconsumed = true;
			break;
		case R.id.action_rateus:
			// Tries the http store page first. It falls back to the market: scheme only if no
			// activity can handle the web link.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://play.google.com/store/apps/details?id="
								+ getPackageName())));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id="
								+ getPackageName())));
			}
			isconsumed = true;
			break;
		}
		return isconsumed;
	}

	@SuppressLint("NewApi")
	public void openPopupMenu(final Context context, ImageButton settingButton) {
		LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.popup_item_view, null);
		ListView ls = (ListView) popupView.findViewById(R.id.listView1);

		// The final true makes the window focusable, so it takes input while shown.
		final PopupWindow mDropdown = new PopupWindow(popupView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// An empty BitmapDrawable background is set before showing the popup.
		mDropdown.setBackgroundDrawable(new BitmapDrawable());
		mDropdown.setAnimationStyle(R.style.PauseDialogAnimation);
		mDropdown.showAsDropDown(settingButton, (int) getResources()
				.getDimension(R.dimen.popup_x), (int) getResources()
				.getDimension(R.dimen.popup_y));
		ls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				Intent i;
				// The order here is the reverse of onMenuItemClick: the market: link is tried
				// first and the http page is the fallback.
				switch (pos) {
				case 0:
					try {
						i = new Intent(Intent.ACTION_SEND);
						i.setType("text/plain");
						i.putExtra(Intent.EXTRA_SUBJECT, getResources()
								.getString(R.string.app_name));
						String sAux = "\nLet me recommend you this application\n\n";
						sAux = sAux
								+ "https://play.google.com/store/apps/details?id="
								+ context.getPackageName() + " \n\n";
						i.putExtra(Intent.EXTRA_TEXT, sAux);
						startActivity(Intent.createChooser(i, "Choose one"));
					} catch (Exception e) {
					}
					mDropdown.dismiss();
					break;
				case 1:
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id="
										+ context.getPackageName())));
					} catch (android.content.ActivityNotFoundException anfe) {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("http://play.google.com/store/apps/details?id="
										+ context.getPackageName())));
					}
					mDropdown.dismiss();
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * Binds the checkboxes and the volume bar and mirrors the current AllUtilsValue flags into
	 * them. Called before the listeners exist, so nothing is written back.
	 */
	private void findViewByID() {
		btnBack = (ImageButton) findViewById(R.id.BackButton);
		chkCapsOnOff = (CheckBox) findViewById(R.id.checkBox1);
		chkPreviewOnOff = (CheckBox) findViewById(R.id.checkBox2);
		chkVibrateOnOff = (CheckBox) findViewById(R.id.checkBox3);
		chkSoundOnOff = (CheckBox) findViewById(R.id.checkBox4);
		chkSuggestionOnOff = (CheckBox) findViewById(R.id.checkBox5);
		soundVolume = (SeekBar) findViewById(R.id.seekBar1);

		if (AllUtilsValue.isSuggestionView) {
			chkSuggestionOnOff.setChecked(true);
		} else {
			chkSuggestionOnOff.setChecked(false);
		}
		if (AllUtilsValue.isSoundOn) {
			chkSoundOnOff.setChecked(true);
		} else {
			chkSoundOnOff.setChecked(false);
		}
		if (AllUtilsValue.isVibrateOn) {
			chkVibrateOnOff.setChecked(true);
		} else {
			chkVibrateOnOff.setChecked(false);
		}
		if (AllUtilsValue.isPreviewEnabled) {
			chkPreviewOnOff.setChecked(true);
		} else {
			chkPreviewOnOff.setChecked(false);
		}
		if (AllUtilsValue.isCapsOn) {
			chkCapsOnOff.setChecked(true);
		} else {
			chkCapsOnOff.setChecked(false);
		}
		// The maximum is set before the progress so that values up to 100 are not clipped to the
		// default maximum.
		soundVolume.setMax(100);
		soundVolume.setProgress(AllUtilsValue.progress);
	}

	/**
	 * Binds the height and text-size bars and the two color swatches, and wires the color buttons
	 * to openDialog.
	 */
	private void FindViewByIDs() {
		heightSeeker = (SeekBar) findViewById(R.id.seekBarHeight);
		heightSeeker.setMax(4);
		// -1 means no height has been chosen yet. In that case the default is written into
		// AllUtilsValue and the bar is placed at the position that maps to the default.
		if (AllUtilsValue.DynamicKeyboardHeight == -1) {
			AllUtilsValue.DynamicKeyboardHeight = defaultKeyboardHeight;
			heightSeeker.setProgress(1);
		} else {
			heightSeeker.setProgress(AllUtilsValue.progressDefault);
		}
		landheightSeeker = (SeekBar) findViewById(R.id.seekBarLandHeight);
		landheightSeeker.setMax(4);
		// The landscape default sits at position 2, because positions 0 and 1 are below it.
		if (AllUtilsValue.DynamicKeyboardHeightLandScape == -1) {
			AllUtilsValue.DynamicKeyboardHeightLandScape = defaultKeyboardHeightland;
			landheightSeeker.setProgress(2);
		} else {
			landheightSeeker.setProgress(AllUtilsValue.progressDefaultLand);
		}

		SuggetionTextSize = (SeekBar) findViewById(R.id.seekBarTextSize);
		SuggetionTextSize.setMax(9);
		// Inverse of the +10 stored by the text-size listener, for example a stored 17 gives
		// progress 7.
		SuggetionTextSize.setProgress(AllUtilsValue.suggestiontextsize % 10);

		textColorview = (View) findViewById(R.id.textColorview);
		previewTextColorview = (View) findViewById(R.id.previewColorview);

		// mutate() gives this view its own copy of the rounded-rect drawable. Recoloring it then
		// does not change other users of R.drawable.roundrect, and displayColor later recolors
		// this same instance.
		textColorview.setBackgroundResource(R.drawable.roundrect);
		((GradientDrawable) textColorview.getBackground().mutate())
				.setColor(Color
						.parseColor(AllUtilsValue.tmpthemeTextColor[AllUtilsValue.selectedThemeNo]));
		previewTextColorview.setBackgroundResource(R.drawable.roundrect);
		((GradientDrawable) previewTextColorview.getBackground().mutate())
				.setColor(Color
						.parseColor(AllUtilsValue.tmppreviewTextColor[AllUtilsValue.selectedThemeNo]));

		((ImageButton) findViewById(R.id.textColorBtn))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The dialog is seeded from themeTextColor, while the swatch above shows
						// tmpthemeTextColor. Both are indexed by selectedThemeNo.
						color = Color
								.parseColor(AllUtilsValue.themeTextColor[AllUtilsValue.selectedThemeNo]);
						openDialog(false, true);
					}
				});
		((ImageButton) findViewById(R.id.ChngePreviewColorBtn))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						color = Color
								.parseColor(AllUtilsValue.previewTextColor[AllUtilsValue.selectedThemeNo]);
						// The first argument, false, is supportsAlpha, so the dialog is opened
						// without an alpha choice. The second argument says which of the two
						// colors is being edited.
						openDialog(false, false);
					}
				});
	}

	/**
	 * isTextColor is captured by the callback. It decides in displayColor whether the text color
	 * or the preview color is updated.
	 */
	void openDialog(boolean supportsAlpha, final boolean isTextColor) {
		ColorDialog dialog = new ColorDialog(this, color, supportsAlpha,
				new ColorDialog.OnAmbilWarnaListener() {
					@Override
					public void onOk(ColorDialog dialog, int color) {
						Toast.makeText(getApplicationContext(),
								"Color Successfully Set", Toast.LENGTH_SHORT)
								.show();
						// Saves the picked value into the activity's field. The dialog's parameter
						// has the same name and shadows it.
						KeyboardIMESettingActivity.this.color = color;
						displayColor(isTextColor);
					}

					@Override
					public void onCancel(ColorDialog dialog) {
					}
				});
		dialog.show();
	}

	@SuppressLint("NewApi")
	void displayColor(boolean isTextColor) {
		String tmpString;
		if (isTextColor) {
			// Formats the color as eight hex digits and keeps the last six, dropping alpha. For
			// example 0xFFFFFF00 gives "ffffff00" and then "#ffff00".
			tmpString = String.format("Current color: %08x", color);
			AllUtilsValue.tmpthemeTextColor[AllUtilsValue.selectedThemeNo] = "#"
					+ tmpString.substring(tmpString.length() - 6,
							tmpString.length());
			StringBuilder stringBuilder = new StringBuilder();
			// Joins every theme's color with a comma after each one, trailing comma included, so
			// the whole array is saved each time and not just the edited entry.
			for (String s : AllUtilsValue.tmpthemeTextColor) {
				stringBuilder.append(s).append(",");
			}
			// Only the text-color branch sets the isTextColorSet flag, both in preferences and in
			// memory.
			edit.putBoolean("isTextColorSet", true);
			AllUtilsValue.isTextColorSet = true;
			edit.putString("textcolor", stringBuilder.toString());
			if (AllUtilsValue.isUpHoneycomb) {
				edit.apply();
			} else {
				edit.commit();
			}
			((GradientDrawable) textColorview.getBackground())
					.setColor(Color
							.parseColor(AllUtilsValue.tmpthemeTextColor[AllUtilsValue.selectedThemeNo]));
		} else {
			// Same six-digit conversion as above, applied to the preview color for the selected
			// theme.
			tmpString = String.format("Current color: %08x", color);
			AllUtilsValue.tmppreviewTextColor[AllUtilsValue.selectedThemeNo] = "#"
					+ tmpString.substring(tmpString.length() - 6,
							tmpString.length());
			StringBuilder stringBuilder1 = new StringBuilder();
			for (String s1 : AllUtilsValue.tmppreviewTextColor) {
				stringBuilder1.append(s1).append(",");
			}
			// Saved under a separate key from the text colors, in the same comma-joined form.
			edit.putString("previewtextcolor", stringBuilder1.toString());
			if (AllUtilsValue.isUpHoneycomb) {
				edit.apply();
			} else {
				edit.commit();
			}

			((GradientDrawable) previewTextColorview.getBackground())
					.setColor(Color
							.parseColor(AllUtilsValue.tmppreviewTextColor[AllUtilsValue.selectedThemeNo]));
		}
	}

}
