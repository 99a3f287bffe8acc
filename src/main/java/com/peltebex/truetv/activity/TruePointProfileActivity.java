package com.peltebex.truetv.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltebex.truetv.Content.TruePointContentLibrary;
import com.peltebex.truetv.Core.CoreActivity;
import com.peltebex.truetv.CustomResources.TabLayoutPlus;
import com.peltebex.truetv.CustomResources.AppBarLayoutPlus;
import com.peltebex.truetv.CustomResources.TruePointCountView;
import com.peltebex.truetv.FrontEndApi.Converter.TruePointFrontEndApi;
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus;
import com.peltebex.truetv.FrontEndApi.Model.TruePoint.TruePointEntity;
import com.peltebex.truetv.FrontEndApi.Model.TruePoint.TruePointEventEntity;
import com.peltebex.truetv.R;
import com.peltebex.truetv.TruePoint.TruePointProfileListAdapter;
import com.peltebex.truetv.databinding.PagerTruePointProfileBinding;

import java.util.List;

/**
 * The user's points with the ways to earn them (page 0) and to spend them (page 1).
 */
public class TruePointProfileActivity extends CoreActivity {

    /**
     * Set in onCreate and cleared in onDestroy, so it is null while no screen is alive; callers
     * must check.
     */
    private static TruePointProfileActivity instance;

    private TruePointProfileListAdapter earnAdapter;
    private TruePointProfileListAdapter burnAdapter;
    private PagerTruePointProfileBinding earnBinding;
    private PagerTruePointProfileBinding burnBinding;

    public static TruePointProfileActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_true_point_profile);
        iniAppBar("TruePoint");

        LayoutInflater inflater = LayoutInflater.from(this);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // Both pages are inflated once with attachToRoot false, because the pager adds them itself
        // in instantiateItem. Attaching here as well would give the view two parents.
        earnBinding = PagerTruePointProfileBinding.inflate(inflater, viewPager, false);
        burnBinding = PagerTruePointProfileBinding.inflate(inflater, viewPager, false);
        // true builds the earn list and false the burn list. Each adapter drives the RecyclerView
        // of its own page.
        earnAdapter = new TruePointProfileListAdapter(this, true);
        earnAdapter.setRecyclerView(earnBinding.rycList);
        burnAdapter = new TruePointProfileListAdapter(this, false);
        burnAdapter.setRecyclerView(burnBinding.rycList);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key, so identity is the
                // match.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Position 0 is earn and every other position is burn. The same view objects come
                // back after destroyItem removed them.
                View page = (position == 0 ? earnBinding : burnBinding).getRoot();
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Earn points" : "Use points";
            }
        });
        ((TabLayoutPlus) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);

        // Both requests run only at creation; the screen does not refresh on resume.
        requestPoint();
        requestEvents();
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced this one, so only clear the field if it still
        // points here.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void requestPoint() {
        final TruePointCountView truePointCountView = findViewById(R.id.truePointCount);
        TruePointContentLibrary.getInstance().requestTruePoint(new CallbackPlus<TruePointEntity>() {
            @Override
            public void onResponse(TruePointEntity response, Object... extra) {
                // A null response leaves the count view as it was.
                if (response != null) {
                    truePointCountView.startCountAnimation((int) response.getPoint(), 0, 0);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
            }
        });
    }

    private void requestEvents() {
        TruePointFrontEndApi.requestEarnTruePoint(new CallbackPlus<List<TruePointEventEntity>>() {
            @Override
            public void onResponse(List<TruePointEventEntity> response, Object... extra) {
                earnAdapter.setEarnTruePointEntities(response);
                // The empty state follows the adapter's count after the update, not the size of
                // the response.
                earnBinding.frameNoEvent.setVisibility(earnAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // On failure the empty state shows, and the list keeps whatever it held before.
                earnBinding.frameNoEvent.setVisibility(View.VISIBLE);
            }
        });
        TruePointFrontEndApi.requestBurnTruePoint(new CallbackPlus<List<TruePointEventEntity>>() {
            @Override
            public void onResponse(List<TruePointEventEntity> response, Object... extra) {
                burnAdapter.setBurnTruePointEntities(response);
                burnBinding.frameNoEvent.setVisibility(burnAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                burnBinding.frameNoEvent.setVisibility(View.VISIBLE);
            }
        });
    }

    private void iniAppBar(String title) {
        AppBarLayoutPlus appBar = findViewById(R.id.appBar);
        appBar.setTitle(title);
        appBar.showHomeMenuAsBack();
        appBar.setShowRightButton(false, 0);
        appBar.setOnClickLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
