/*
 * A test screen for entering a URL and opening it in MainActivity. The button parses the field's
 * text into a Uri, sets it as the intent's data, starts MainActivity and closes this screen; empty
 * input only shows a short toast.
 */
package com.melvetro.unisdk.mirco;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class TestActivity extends Activity
{
	private EditText mEditUrl;
	private Button mGo;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(com.melvetro.unisdk.micro.R.layout.activity_test);
		mEditUrl = findViewById(com.melvetro.unisdk.micro.R.id.editUrl);
		mGo = findViewById(com.melvetro.unisdk.micro.R.id.btnGo);
		mGo.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String url = mEditUrl.getText().toString();
				if(!TextUtils.isEmpty(url))
				{
					Intent intent = new Intent(TestActivity.this, MainActivity.class);
					Uri data = Uri.parse(url);
					intent.setData(data);
					startActivity(intent);
					// finish removes this screen from the back stack, so pressing back from
					// MainActivity does not come back to the input form.
					finish();
				} else
				{
					Toast.makeText(TestActivity.this, "url不能为空", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// The field starts filled with a default page address, so tapping the button right away
		// launches that page.
		mEditUrl.setText("https://cdn.gameportal.example/unisdk/webpage/");
	}
}
