/*
 * Answers Bluetooth pairing requests with a fixed PIN. When a pairing-request broadcast arrives
 * and the receiver is enabled, the bytes of pin are passed to the device's setPin method, looked
 * up by reflection.
 */
package com.beldera.rwbt;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Method;

/**
 * Description:蓝牙自动配对检测广播检测处理
 */
public class AutoPairingReceiver extends BroadcastReceiver {
	// 是否启用自动配对
	public boolean enabled = true;
	// 蓝牙配对密码
	public String pin = "0000";

	@Override
	public final void onReceive(Context context, Intent intent) {
		// 获取广播action
		String action = intent.getAction();
		BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
		if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {	// 配对请求
			// 自动配对处理
			if (!enabled) return;
			if (device == null) return;  
			// getBytes uses the platform default charset. Any reflection or invocation failure
			// below is swallowed, so a failed PIN set is silent.
			byte[] pinBytes = pin.getBytes();
			// 设置配对密码
			try { 
				Method m = device.getClass().getDeclaredMethod("setPin", new Class[]{byte[].class});  
				((Boolean) m.invoke(device, new Object[]{pinBytes})).booleanValue();
			} catch (Exception e) {
			}
		}
	}
}
