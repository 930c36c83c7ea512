// Stand-in for the Facebook Android SDK (sign-in and Graph service), which cannot be reached here.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A plain dialog showing the action and its params, in place of the web page. Send (id
 * android.R.id.button1) completes with a made "request" id and the "to" param; Cancel (id
 * android.R.id.button2) or Back completes with FacebookOperationCanceledException. The listener
 * is told once, then the dialog is dismissed.
 */
public class WebDialog extends Dialog
{
	public interface OnCompleteListener
	{
		void onComplete(Bundle values, FacebookException error);
	}

	public static class Builder
	{
		private final Context mContext;
		private final String mAction;
		private final Bundle mParams;
		private OnCompleteListener mListener;

		/**
		 * The session is ignored here, while the SDK takes the app id and access token for the
		 * dialog's page from it.
		 */
		public Builder(Context context, Session session, String action, Bundle params)
		{
			mContext = context;
			mAction = action;
			mParams = params == null ? new Bundle() : params;
		}

		public Builder setOnCompleteListener(OnCompleteListener listener)
		{
			mListener = listener;
			return this;
		}

		public WebDialog build()
		{
			return new WebDialog(mContext, mAction, mParams, mListener);
		}
	}

	private static int sRequestCount = 0;

	private final OnCompleteListener mListener;
	private boolean mCompleted = false;

	@SuppressWarnings("deprecation")
	private WebDialog(Context context, String action, final Bundle params, OnCompleteListener listener)
	{
		super(context);
		mListener = listener;

		StringBuilder text = new StringBuilder(String.valueOf(action));
		List<String> keys = new ArrayList<String>(params.keySet());
		Collections.sort(keys);
		for (String key : keys)
			text.append('\n').append(key).append(": ").append(params.get(key));

		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		layout.setPadding(pad, pad, pad, pad);

		TextView label = new TextView(context);
		label.setText(text);
		label.setTextColor(Color.BLACK);
		label.setPadding(0, 0, 0, pad);
		layout.addView(label);

		Button send = makeButton(context, android.R.id.button1, "Send");
		send.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Bundle values = new Bundle();
				values.putString("request", "standin-request-" + (++sRequestCount));
				if (params.containsKey("to"))
					values.putString("to", params.getString("to"));
				complete(values, null);
				dismiss();
			}
		});
		layout.addView(send);

		Button cancel = makeButton(context, android.R.id.button2, "Cancel");
		cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				cancel();
			}
		});
		layout.addView(cancel);

		setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface dialog)
			{
				complete(null, new FacebookOperationCanceledException("User canceled the dialog"));
			}
		});
		setContentView(layout);
	}

	private static Button makeButton(Context context, int id, String text)
	{
		Button button = new Button(context);
		button.setId(id);
		button.setText(text);
		button.setTextColor(Color.BLACK);
		button.setBackgroundColor(Color.LTGRAY);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.topMargin = (int) (4 * context.getResources().getDisplayMetrics().density);
		button.setLayoutParams(lp);
		return button;
	}

	private void complete(Bundle values, FacebookException error)
	{
		if (mCompleted)
			return;
		mCompleted = true;
		if (mListener != null)
			mListener.onComplete(values, error);
	}
}
