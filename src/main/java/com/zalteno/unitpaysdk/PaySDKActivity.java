/*
 * Hosts the pay screen. onCreate inflates the layout by resource name through RTools, reads an
 * optional callback and amount from the launching intent, fills the pay type list, and asks
 * PaySDKHelper to load all products. When that load succeeds, it notifies each helper fragment.
 * changeFragment swaps the helper's fragments inside the container view, while addFragment and
 * removeFragment handle other fragments. The selected fragment is the shared state: the two tab
 * buttons pass it a product type, back presses reach it first, and a selected WebPay is removed on
 * the next switch.
 */
package com.zalteno.unitpaysdk;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalteno.unitpaysdk.adapter.PayTypeAdapter;
import com.zalteno.unitpaysdk.common.BackHandledInterface;
import com.zalteno.unitpaysdk.common.IPaySDKCallBack;
import com.zalteno.unitpaysdk.data.Product;
import com.zalteno.unitpaysdk.fragement.BaseFragment;
import com.zalteno.unitpaysdk.fragement.WebPay;
import com.zalteno.unitpaysdk.util.ButtonTouchStateListener;
import com.zalteno.unitpaysdk.util.ICallBack;
import com.zalteno.unitpaysdk.util.RTools;

import java.io.Serializable;

public class PaySDKActivity extends FragmentActivity implements
		BackHandledInterface {
	/**
	 * Receives tab changes and gets the first chance at back presses. It is set by
	 * setSelectedFragment, changeFragment and addFragment, and stays null until one of them runs.
	 */
	private BaseFragment mBackHandledFragment;
	/**
	 * Callback taken from the "payobj" intent extra. It stays null when the extra is absent or is
	 * not an IPaySDKCallBack, and payResult then does nothing.
	 */
	private IPaySDKCallBack ipscb;
	private Button but1, but2;
	private ImageView closeBut;
	public PaySDKHelper helper;
	private PayTypeAdapter adapter;
	private ListView paytype;
	public RelativeLayout container;
	private TextView coins_lay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(RTools.getLayout(getApplicationContext(), "pay_sdk"));
		Serializable sl = getIntent().getSerializableExtra("payobj");
		if (sl != null) {
			try {
				// A wrong type only prints the stack trace, so the screen still opens without a
				// callback.
				ipscb = (IPaySDKCallBack) sl;
			} catch (ClassCastException e) {
				e.printStackTrace();
			}
		}
		helper = PaySDKHelper.make();
		helper.init(null);
		but1 = (Button) findViewById(RTools
				.getId(getApplicationContext(), "but_1"));
		but2 = (Button) findViewById(RTools
				.getId(getApplicationContext(), "but_2"));
		but1.setText(getString(RTools.getString(getApplicationContext(),
				"but_1_text")));
		but2.setText(getString(RTools.getString(getApplicationContext(),
				"but_2_text")));
		closeBut = (ImageView) findViewById(RTools.getId(
				getApplicationContext(), "close"));
		coins_lay = (TextView) findViewById(RTools.getId(getApplicationContext(), "coin_lay"));
		paytype = (ListView) findViewById(RTools.getId(getApplicationContext(),
				"payType_list"));
		container = (RelativeLayout) findViewById(RTools.getId(
				getApplicationContext(), "container"));
		// initValue uses the views found above and builds the list from helper.getData(), so it
		// must run after the lookups and after helper is assigned.
		initValue();
		PaySDKHelper.make().initAllProducts(this, new ICallBack() {

			// On a successful load, every fragment from the helper gets handBroadCast(1); a failed
			// load is ignored.
			@Override
			public void onSuccess(Object obj) {
				for (int i = 0; i < helper.getFragments().length; i++) {
					helper.getFragments()[i].handBroadCast(1);
				}
			}

			@Override
			public void onFail(Object obj) {

			}
		});
	}

	private void initValue() {
		ButtonTouchStateListener touchStateListener = ButtonTouchStateListener.getTouchFilter();
		but1.setOnTouchListener(touchStateListener);
		but2.setOnTouchListener(touchStateListener);
		closeBut.setOnTouchListener(touchStateListener);
		MyClickListener listener = new MyClickListener();
		((TextView)findViewById(RTools.getId(getApplicationContext(), "coin_lay1"))).setText(getString(RTools.getString(getApplicationContext(), "text1")));
		but1.setOnClickListener(listener);
		but2.setOnClickListener(listener);
		closeBut.setOnClickListener(listener);
		
		// The amount text keeps its layout value unless the launching intent carries a "money"
		// string.
		if(getIntent().getStringExtra("money") != null){
			coins_lay.setText(getIntent().getStringExtra("money"));
		}
		adapter = new PayTypeAdapter(this, helper.getData());
		paytype.setAdapter(adapter);
		paytype.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				adapter.choseItem(position);
			}
		});
		// Marks the first pay type as chosen as soon as the list is set up.
		adapter.choseItem(0);
	}

	@Override
	public void setSelectedFragment(BaseFragment selectedFragment) {
		this.mBackHandledFragment = selectedFragment;
	}

	/**
	 * Switches between the helper's fragments by array index; a new index at or past the array
	 * length does nothing. Example: changeFragment(0, 2) hides fragment 0, adds fragment 2 to the
	 * container if it is not yet added, and shows it, all in one commit.
	 */
	public void changeFragment(int fragmentold, int fragmentnew) {
		if (fragmentnew < helper.getFragments().length) {
			FragmentTransaction trx = getSupportFragmentManager()
					.beginTransaction();
			// A selected WebPay is removed in the same transaction as the switch.
			if (mBackHandledFragment instanceof WebPay) {
				trx.remove(mBackHandledFragment);
			}
			if (fragmentold != fragmentnew) {
				trx.hide(helper.getFragments()[fragmentold]);
				if (!helper.getFragments()[fragmentnew]
						.isAdded()) {
					trx.add(RTools.getId(
							getApplicationContext(), "container"),
							helper.getFragments()[fragmentnew]);
				}
				trx.show(helper.getFragments()[fragmentnew]).commit();
			} else {
				if (!helper.getFragments()[fragmentnew]
						.isAdded()) {
					trx.add(RTools.getId(
							getApplicationContext(), "container"),
							helper.getFragments()[fragmentnew]);
					trx.show(
							helper.getFragments()[fragmentnew])
							.commit();
				} else {
					// Choosing the fragment that is already added refreshes it instead of adding
					// it again.
					helper.getFragments()[fragmentnew].fresh();
					trx.commit();
				}
			}
			// Resets the tabs to the first product type. This runs before the selected fragment is
			// updated, so changeProType goes to the fragment selected before this call.
			but1.performClick();
			setSelectedFragment( helper.getFragments()[fragmentnew]);
		}
	}

	public void addFragment(BaseFragment fragment) {
		FragmentTransaction trx = getSupportFragmentManager()
				.beginTransaction();
		// Removing and adding in one transaction puts an already added fragment back on top of the
		// container.
		if (fragment.isAdded()) {
			trx.remove(fragment);
		}
		trx.add(RTools.getId(getApplicationContext(), "container"),
				fragment);
		trx.show(fragment).commit();
		// From now on, the new fragment gets back presses and tab changes.
		setSelectedFragment(fragment);
	}

	public void removeFragment(BaseFragment fragment) {
		// Only an added fragment is removed; otherwise no transaction is started.
		if (fragment.isAdded()) {
			FragmentTransaction trx = getSupportFragmentManager()
					.beginTransaction();
			trx.remove(fragment);
			trx.commit();
		}
	}

	@Override
	public void onBackPressed() {
		// The selected fragment handles the press first. Only when it returns false, or none is
		// selected, does the back stack pop, or the activity close if the stack is empty.
		if (mBackHandledFragment == null
				|| !mBackHandledFragment.onBackPressed()) {
			if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
				super.onBackPressed();
			} else {
				getSupportFragmentManager().popBackStack();
			}
		}
	}

	/**
	 * Forwards a finished payment to the caller's callback when one was passed in.
	 */
	public void payResult() {
		if (ipscb != null) {
			ipscb.onPayfinish();
		}
	}
	
	/**
	 * Handles the two product type tabs and the close button: the chosen tab gets the top_btn2
	 * background and red text, and the other gets top_btn and white text.
	 */
	class MyClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			if(v == but1){
				if (mBackHandledFragment != null) {
					mBackHandledFragment.changeProType(Product.PRO_TYPE_1);
				}
				but1.setBackgroundResource(RTools.getDrawable(getApplicationContext(), "top_btn2"));
				but2.setBackgroundResource(RTools.getDrawable(getApplicationContext(), "top_btn"));
				but1.setTextColor(Color.RED);
				but2.setTextColor(Color.WHITE);
			}else if(v == but2){
				if (mBackHandledFragment != null) {
					mBackHandledFragment.changeProType(Product.PRO_TYPE_2);
				}
				but1.setBackgroundResource(RTools.getDrawable(getApplicationContext(), "top_btn"));
				but2.setBackgroundResource(RTools.getDrawable(getApplicationContext(), "top_btn2"));
				but1.setTextColor(Color.WHITE);
				but2.setTextColor(Color.RED);
			}else if(v == closeBut){
				PaySDKActivity.this.finish();
			}
		}
		
	}

}
