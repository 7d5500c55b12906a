/*
 * Shows one marker on an AMap 2D map at the coordinates passed in the intent, titled with the
 * passed address, and centres the camera on it at zoom 16. Each activity lifecycle call (create,
 * resume, pause, save state, destroy) is passed to the map view right after the matching super
 * call.
 */
package app.zalletix.hemao.view.found;

import android.app.Activity;
import android.os.Bundle;

import app.zalletix.hemao.R;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

public class BasicMapActivity extends Activity{

	private MapView mapView;
	private AMap aMap;

	private double latitude;

	private double longitude;

	private String address;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basicmap_activity);
		mapView = (MapView) findViewById(R.id.map);
		// The map view gets its create call with the saved state before showLocation asks it for
		// its map.
		mapView.onCreate(savedInstanceState);

		 // A missing latitude or longitude extra defaults to 0, so an intent without them puts the
		 // marker at 0,0; a missing address leaves the marker title null.
		 latitude = getIntent().getDoubleExtra("AMAP_LAT",0);

		 longitude = getIntent().getDoubleExtra("AMAP_LNG",0);

		 address = getIntent().getStringExtra("AMAP_ADDRESS");

		showLocation();
	}

	private void showLocation(){
		// The map is fetched once from the map view and kept in aMap for later calls.
		if(aMap == null) {
			aMap = mapView.getMap();
		}

		LatLng markerLatLng = new LatLng(latitude,longitude);

		aMap.addMarker(new MarkerOptions()
				.position(markerLatLng)
				.title(address));

		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerLatLng,16f));

	}


	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
}
