/*
 * Broadcast receiver that turns charging events into tags on a MomentsHandler. The constructor
 * registers it with the application context for power-connected, power-disconnected and
 * battery-changed broadcasts. onReceive then records "plugin" or "unplug", or "charged" when a
 * battery update reports status 5.
 */
package com.selrebex.moments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public final class PowerReceiver extends BroadcastReceiver
{
	public PowerReceiver( MomentsHandler sink, Context context )
	{
		// Any exception during registration is swallowed, and a null application context skips
		// registration, leaving the receiver silent.
		try
		{
			this.sink = sink;
			Context appContext = context.getApplicationContext();
			if ( appContext != null )
			{
				appContext.registerReceiver(this, new IntentFilter(Intent.ACTION_POWER_CONNECTED));
				appContext.registerReceiver(this, new IntentFilter(Intent.ACTION_POWER_DISCONNECTED));
				appContext.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			}
		}
		catch ( Exception exception ) {};
	}
	
	@Override
	public final void onReceive( Context context, Intent intent )
	{
		try
		{
			if ( intent.getAction().equals(Intent.ACTION_POWER_CONNECTED) )
				sink.recordTag("plugin");
			else if ( intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED) )
				sink.recordTag("unplug");
			else if ( intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED) )
			{
				int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
				if ( status == 5 ) // BATTERY_STATUS_FULL
					sink.recordTag("charged");
			}
		}
		catch ( Exception exception ) {};
	}
	
	MomentsHandler sink;
}
