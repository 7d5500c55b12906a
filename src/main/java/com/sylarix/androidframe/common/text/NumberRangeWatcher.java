/*
 * Clamps an integer typed into an EditText to the range minValue to maxValue. After each edit the
 * text is parsed, and a value out of range is replaced by the nearest bound. The cursor is then
 * moved to the end, and the optional listener is told which bound was hit.
 */
package com.sylarix.androidframe.common.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.sylarix.androidframe.common.util.NumberUtils;

public class NumberRangeWatcher implements TextWatcher
{
	private EditText editText;

	private RouteStepAdapter listener;
	
	public void setListener(RouteStepAdapter listener) {
		this.listener = listener;
	}

	private int minValue, maxValue;

	public NumberRangeWatcher(EditText editText, int minValue, int maxValue)
	{
		this.editText = editText;
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		int value = NumberUtils.toInt(s.toString());

		// 超出范围时回写边界值并通知监听器
		if (value < minValue)
		{
			// setText calls afterTextChanged again with the bound, which lies in range when
			// minValue ≤ maxValue, so the second pass changes nothing.
			editText.setText(String.valueOf(minValue));
			editText.setSelection(editText.getText().length());
			
			if(listener!=null){
				listener.onMinReached();
			}
		}
		else if (value > maxValue)
		{
			editText.setText(String.valueOf(maxValue));
			editText.setSelection(editText.getText().length());
			
			if(listener!=null){
				listener.onMaxReached();
			}
		}
	}
	
	
	public interface RouteStepAdapter
	{
		void onMaxReached();
		
		void onMinReached();
	}
}
