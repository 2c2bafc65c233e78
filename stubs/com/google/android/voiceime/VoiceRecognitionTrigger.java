// Stand-in for Google's voice-input trigger: it hands voice input to the system's speech recognizer activity,
// which is installed and enabled only when the system has an activity for RecognizerIntent.ACTION_RECOGNIZE_SPEECH.
package com.google.android.voiceime;

import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.speech.RecognizerIntent;

public class VoiceRecognitionTrigger {

	public interface Listener {
		void onVoiceImeEnabledStatusChange();
	}

	private final InputMethodService mInputMethodService;
	private Listener mListener;

	public VoiceRecognitionTrigger(InputMethodService inputMethodService) {
		mInputMethodService = inputMethodService;
	}

	public void register(Listener listener) {
		mListener = listener;
	}

	public boolean isInstalled() {
		return !mInputMethodService.getPackageManager()
				.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).isEmpty();
	}

	public boolean isEnabled() {
		return isInstalled();
	}

	public void onStartInputView() {
		if (mListener != null) {
			mListener.onVoiceImeEnabledStatusChange();
		}
	}

	public void startVoiceRecognition(String language) {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mInputMethodService.startActivity(intent);
	}
}
