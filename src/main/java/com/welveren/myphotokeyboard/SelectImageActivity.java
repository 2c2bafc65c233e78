/*
 * Lets the user pick a picture through a content chooser and scales it to the keyboard's portrait
 * and landscape sizes. Each size is saved as a PNG in the files directory, then isPhotoSet is
 * marked both in the preferences and in AllUtilsValue before the screen closes. When started from
 * the notification, it loads the saved settings first so the sizes come from them, and Back opens
 * the home screen.
 */
package com.welveren.myphotokeyboard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.InputStream;

public class SelectImageActivity extends Activity {
	static final int PICK_IMAGE = 1;
	boolean fromNotification;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_image_activity);
		fromNotification = getIntent().getBooleanExtra("NotificationFlg", false);
		if (fromNotification) {
			// opened from the notification, maybe in a new process
			AllUtilsValue.setStaticVariables(this);
		}

		findViewById(R.id.pickImageButton).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(intent, PICK_IMAGE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a missing result leaves the screen open and writes nothing.
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {
			return;
		}
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();

			// the keyboard's size, with KeyboardIMESettingActivity's defaults
			DisplayMetrics dm = getResources().getDisplayMetrics();
			int height = AllUtilsValue.keyboardHeight(this, false);
			int landHeight = AllUtilsValue.keyboardHeight(this, true);
			savePhoto(Bitmap.createScaledBitmap(bitmap, dm.widthPixels, height, true), "/keyboard_image.png");
			// heightPixels serves as the landscape width, which holds when the metrics were read
			// in portrait.
			savePhoto(Bitmap.createScaledBitmap(bitmap, dm.heightPixels, landHeight, true), "/keyboard_image_land.png");

			PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("isPhotoSet", true).apply();
			AllUtilsValue.isPhotoSet = true;
			finish();
		} catch (Exception e) {
			// Any failure on the way, including a picture that does not decode, ends here: the
			// screen stays open and isPhotoSet keeps its value.
			Toast.makeText(getApplicationContext(), "Could not load the picture", Toast.LENGTH_SHORT).show();
		}
	}

	private void savePhoto(Bitmap bitmap, String name) throws Exception {
		FileOutputStream out = new FileOutputStream(getFilesDir().getAbsolutePath() + name);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	@Override
	public void onBackPressed() {
		if (fromNotification) {
			Intent homeIntent = new Intent(getApplicationContext(), HomeStartActivity.class);
			// Started from the application context, the home screen needs FLAG_ACTIVITY_NEW_TASK.
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(homeIntent);
		}
		super.onBackPressed();
	}
}
