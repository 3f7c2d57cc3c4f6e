/*
 * Lets the user type a search keyword or pick one from history, and records it in a local history
 * keyed by the logged-in mobile number or "unLogin". It then opens brand search or the product
 * list, depending on the origin flags. initData reads supplier, sub-brand and origin values from
 * the launch intent, and onNewIntent reads them again when the activity is reused. initViews wires
 * the input field, the search button, the history list and the clear-all dialog. onResume reloads
 * the history, so keywords recorded before leaving appear on return.
 */
package com.belmevex.weita.module.search;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevex.weita.R;
import com.belmevex.weita.model.bean.search.SearchHistory;
import com.belmevex.weita.model.constant.AppConstant;
import com.belmevex.weita.module.base.BaseActivity;
import com.belmevex.weita.module.product.list.ProductListActivity;
import com.belmevex.weita.module.productdetail.library.CustomListView;
import com.belmevex.weita.module.search.adapter.SearchAdapter;
import com.belmevex.weita.module.search.library.EditLayout;
import com.belmevex.weita.module.search.mvp.SuperSearchHistoryDao;
import com.belmevex.weita.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private EditLayout editLayout;
    @BindView(R.id.recyclerView)
    CustomListView recyclerView;
    @BindView(R.id.rl_delete_search)
    RelativeLayout rlDeleteSearch;
    private SuperSearchHistoryDao superSearchHistoryDao;
    private List<SearchHistory> searchHistoryArrayList;
    private SearchAdapter searchAdapter;
    private String supplierId;
    private String subBandId;
    private boolean fromBand;
    private boolean fromAllBand;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_search;
    }

    @Override
    protected void initInjector() {
        superSearchHistoryDao = new SuperSearchHistoryDao();
    }

    @Override
    protected void initViews() {
        getLayoutInflater().inflate(R.layout.toolbar_search_activity_layout, toolbar);
        toolbar.findViewById(R.id.iv_search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //Edittext
        editLayout = findViewById(R.id.et_search_inputKey);
        // 设置特殊字符不能输入
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rejects the whole inserted chunk when any of its characters matches this class.
                // Returning "" drops the chunk and returning null keeps it as typed, so pasting a
                // word with one matched character loses the entire paste, not just that character.
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？"
                        + "１２３４５６７８９０ａｂｃｄｅｆｇｈｉｊｋｌｍｎｏｐｑｒｓｔｕｖｗｘｙｚＡＢＣＤＥＦＧＨＩＪＫＬＭＮＯＰＱＲＳＴＵＶＷＸＹＺ]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) return "";
                else return null;
            }
        };
        // setFilters replaces every filter already on the EditText, including any length limit set
        // in the layout.
        editLayout.getEditText().setFilters(new InputFilter[]{filter});
        editLayout.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // True consumes the action only for GO, NEXT, SEARCH and DONE, even when the input
                // turns out empty. Other actions fall through to default handling.
                boolean isSearch = false;
                if (actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE) {

                    isSearch = true;
                    String searchKey = editLayout.getText().toString().trim();
                    // A key equal to the product placeholder text is treated like empty input and
                    // only shows a toast.
                    if (!TextUtils.isEmpty(searchKey) && !TextUtils.equals(searchKey, "搜索商品")) {
                        //点击键盘搜索，隐藏键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editLayout.getEditText().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                        //添加搜索记录
                        superSearchHistoryDao.insertSearchHistory(new SearchHistory(null, AppConstant.isLogin() ? AppConstant.getMobile() : "unLogin", searchKey));
                        // The box is cleared after the keyword is recorded, so coming back to this
                        // screen shows an empty input.
                        editLayout.setText("");
                        // Either origin flag sends the keyword to brand search. Otherwise the
                        // product list opens with the supplier and sub-brand ids taken from the
                        // intent.
                        if (fromBand || fromAllBand) {

                            BandSearchActivity.launchActivity(SearchActivity.this, searchKey, fromBand, fromAllBand);
                        } else {

                            // The keyword is passed twice, once for each of the two text
                            // parameters ProductListActivity takes.
                            ProductListActivity.launchActivity(SearchActivity.this, searchKey, searchKey, supplierId, subBandId);
                        }
                    } else {
                        ToastUtils.show("请输入搜索关键字");
                    }
                }

                return isSearch;
            }
        });
        // Picks the hint from the origin flags as they stand while the views are being set up.
        String hint = "搜索商品";
        if (fromBand || fromAllBand) {
            hint = "搜索品牌";
        }


        editLayout.setHint(hint);
        toolbar.findViewById(R.id.tv_search_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchKey = editLayout.getText().toString().trim();
                // Uses the same rules and the same routing as the keyboard action above, so the
                // two paths must be changed together.
                if (!TextUtils.isEmpty(searchKey) && !TextUtils.equals(searchKey, "搜索商品")) {
                    //点击搜索，隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editLayout.getEditText().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    //添加搜索记录
                    superSearchHistoryDao.insertSearchHistory(new SearchHistory(null, AppConstant.isLogin() ? AppConstant.getMobile() : "unLogin", searchKey));
                    editLayout.setText("");
                    if (fromBand || fromAllBand) {

                        BandSearchActivity.launchActivity(SearchActivity.this, searchKey, fromBand, fromAllBand);
                    } else {

                        ProductListActivity.launchActivity(SearchActivity.this, searchKey, searchKey, supplierId, subBandId);
                    }
                } else {
                    ToastUtils.show("请输入搜索关键字");
                }

            }
        });
        //SearchHistory
        searchAdapter = new SearchAdapter(this, null);
        recyclerView.setAdapter(searchAdapter);

        rlDeleteSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                android.support.v7.app.AlertDialog.Builder builder;
                builder = new android.support.v7.app.AlertDialog.Builder(SearchActivity.this);
                // The dialog is shown before its content view is set. Because it cannot be
                // cancelled, it closes only through the two buttons.
                final android.support.v7.app.AlertDialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.show();
                View inflate = LayoutInflater.from(SearchActivity.this).inflate(R.layout.layout_delete_address, null, false);
                TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
                TextView tvSure = inflate.findViewById(R.id.tv_sure);
                TextView tvDeleteMsg = inflate.findViewById(R.id.tv_delete_msg);
                tvDeleteMsg.setText("确定删除所有记录吗？");
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Deleting also reloads the history, which hides the clear-all row once
                        // the list is empty.
                        deleteAllSearchHistory();
                    }
                });

                dialog.setContentView(inflate);

            }
        });


        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an entry records its keyword again as a new history row before opening
                // the results.
                SearchHistory searchHistory = searchAdapter.getItem(position);
                superSearchHistoryDao.insertSearchHistory(new SearchHistory(null, AppConstant.isLogin() ? AppConstant.getMobile() : "unLogin", searchHistory.getSearchKey()));
                editLayout.setText("");
                if (fromBand || fromAllBand) {

                    BandSearchActivity.launchActivity(SearchActivity.this, searchHistory.getSearchKey(), fromBand, fromAllBand);
                } else {

                    ProductListActivity.launchActivity(SearchActivity.this, searchHistory.getSearchKey(), searchHistory.getSearchKey(), supplierId, subBandId);
                }
            }
        });


    }

    private void deleteAllSearchHistory() {
        // Deletes only the entries under the current user key, so a logged-in user's clear leaves
        // the "unLogin" entries untouched.
        superSearchHistoryDao.deleteAll(AppConstant.isLogin() ? AppConstant.getMobile() : "unLogin");
        updateSearchHistory();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Overwrites all four fields, so extras missing from the new intent reset them to null or
        // false. The click handlers read these fields when clicked, so they pick up the new
        // values.
        supplierId = intent.getStringExtra(AppConstant.SupplierId);
        subBandId = intent.getStringExtra(AppConstant.SubBandId);
        fromBand = intent.getBooleanExtra(AppConstant.FromBand, false);
        fromAllBand = intent.getBooleanExtra(AppConstant.FromAllBand, false);
        String hint = "搜索商品";
        if (fromBand || fromAllBand) {
            hint = "搜索品牌";
        }


        // editLayout is null if a new intent arrives before initViews has run, and then only the
        // fields change.
        if (editLayout != null) {
            editLayout.setHint(hint);
        }
    }

    @Override
    protected void initData() {
        supplierId = getIntent().getStringExtra(AppConstant.SupplierId);
        subBandId = getIntent().getStringExtra(AppConstant.SubBandId);
        fromBand = getIntent().getBooleanExtra(AppConstant.FromBand, false);
        fromAllBand = getIntent().getBooleanExtra(AppConstant.FromAllBand, false);
    }


    @Override
    protected void updateViews(boolean isRefresh) {


    }

    /**
     * Shows at most the first 10 entries, in the order queryAll returns them. With 15 stored,
     * entries 0 to 9 are copied; with 7, the DAO's list is used as is.
     */
    private void updateSearchHistory() {
        searchHistoryArrayList = new ArrayList<>();

        List<SearchHistory> dbSearchHistoryList = superSearchHistoryDao.queryAll(AppConstant.isLogin() ? AppConstant.getMobile() : "unLogin");
        // The clear-all row is hidden when the user has no history and shown otherwise.
        if (dbSearchHistoryList == null || dbSearchHistoryList.size() == 0) {
            rlDeleteSearch.setVisibility(View.GONE);
        } else {

            rlDeleteSearch.setVisibility(View.VISIBLE);
        }
        // 最多显示10条记录
        if (dbSearchHistoryList != null && dbSearchHistoryList.size() > 10) {
            for (int i = 0; i < 10; i++) {
                searchHistoryArrayList.add(dbSearchHistoryList.get(i));
            }
        } else {
            // Assigns the DAO's own list, which may be null. When it is null, null reaches
            // setDatas below.
            searchHistoryArrayList = dbSearchHistoryList;
        }

        searchAdapter.setDatas((ArrayList<SearchHistory>) searchHistoryArrayList);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, rather than once in initViews, brings in keywords recorded just before
        // another screen was opened.
        updateSearchHistory();
    }
}
