/*
 * Hosts four bottom-navigation tabs (home, option, news, my) as fragments in test_frame_layout,
 * each tagged with its list index. On creation it swaps in any fragments the manager restored
 * under those tags and attaches the first one if needed. The navigation listener maps each menu
 * item to an index for showFragment, which attaches a fragment on first use and then shows it
 * while hiding the other three.
 */
package com.welrevo.android.test;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.welrevo.android.R;
import com.welrevo.android.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = "TestActivity";


    /**
     * Looked up with findViewById in onCreate rather than bound by ButterKnife.
     */
    BottomNavigationView bottomNavigationView;

    /**
     * Each fragment's index is both its tag and the position passed to showFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        ToolUtils.setWindowStatusBarColor(this, R.color.statusBarColor);
        bottomNavigationView = findViewById(R.id.test_bottom_navigation);
        initShowFragment();
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
    }

    private void initShowFragment() {
        HomeFragment homeFragment = new HomeFragment();
        OptionFragment optionFragment = new OptionFragment();
        NewsFragment newsFragment = new NewsFragment();
        MyFragment myFragment = new MyFragment();

        fragments.add(homeFragment);
        fragments.add(optionFragment);
        fragments.add(newsFragment);
        fragments.add(myFragment);
        // After a recreation the tabs restored by the fragment manager take their places, each
        // found by its index as tag.
        for (int i = 0; i < fragments.size(); i++) {
            // Tags are the index as text, for example "2" for the news tab.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("" + i);
            if (restored != null) {
                fragments.set(i, restored);
            }
        }

        // 默认加载第一页
        if (!fragments.get(0).isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.test_frame_layout, fragments.get(0), "0").commit();
        }
    }

    public void showFragment(int position) {
        FragmentTransaction addTransaction = getSupportFragmentManager().beginTransaction();
        // Attaching is committed in its own transaction before the show and hide transaction
        // below.
        if (!fragments.get(position).isAdded()) {
            addTransaction.add(R.id.test_frame_layout, fragments.get(position), "" + position).commit();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every fragment other than the chosen one is hidden, so exactly one is visible. A
        // position outside 0 to 3 throws IndexOutOfBoundsException.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == position) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_home:


                showFragment(0);
                break;
            case R.id.item_symbol:

                showFragment(1);
                break;
            case R.id.item_news:

                showFragment(2);
                break;
            case R.id.item_my:

                showFragment(3);
                break;
        }
        // Returning true marks the item as selected, even for an id no case matches.
        return true;
    }
}
