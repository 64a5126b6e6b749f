/*
 * Runs a search screen over locally stored stories. At start it puts one random phrase from
 * search_baike.json into the input hint and builds three chip groups: six random words and six hot
 * words, both drawn from hot_baike.json, and the saved search history from the database, newest
 * first. doSearch swaps the home panel for the result panel and matches the term as a substring of
 * story titles or contents. Handlers such as SearchHistoryItemClickListener get this activity, and
 * its binding, fields and doSearch are public, so they can work on the same views and state.
 */
package com.seldara.yedw.activity;

import app.ui.handler.ResultHolder;
import app.ui.handler.SearchClearHistoryClickListener;
import app.ui.handler.SearchClearInputClickListener;
import app.ui.handler.SearchCloseClickListener;
import app.ui.handler.SearchHistoryClickListener;
import app.ui.handler.SearchHistoryItemClickListener;
import app.ui.handler.SearchHotClickListener;
import app.ui.handler.SearchHotWordClickListener;
import app.ui.handler.SearchRandomClickListener;
import app.ui.handler.SearchSubmitClickListener;
import app.misc.DatabaseHolder;
import app.core.registry.StateCallback;
import app.util.android.kit.AssetUtils;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.seldara.yedw.MApplication;
import com.seldara.yedw.R;
import com.seldara.yedw.adapter.ResultAdapter;
import com.seldara.yedw.base.BaseActivity;
import com.seldara.yedw.bean.SearchHistoryBean;
import com.seldara.yedw.bean.StoryBean;
import com.seldara.yedw.dao.SearchHistoryBeanDao;
import com.seldara.yedw.dao.StoryBeanDao;
import com.seldara.yedw.databinding.ActivitySearchBinding;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchActivity extends BaseActivity<StateCallback> implements View.OnClickListener {
    /**
     * Used as the threshold for emptiness: a list counts as non-empty when its size is greater
     * than this.
     */
    public static final int INDEX_ZERO = 0;
    public ActivitySearchBinding binding;
    /**
     * Filled in initVariables from hot_baike.json. showHotWords and showRandomWords each take six
     * distinct indices from it, so it must hold at least six entries or randomIndices throws.
     */
    public List<String> hotWords = new ArrayList<>();
    /**
     * Cleared and refilled on every showHotWords call, so it holds only the six words shown in the
     * hot group.
     */
    public List<String> recommendWords = new ArrayList<>();
    public ResultAdapter resultAdapter;
    /**
     * Replaced by a new list on every doSearch. After a non-empty search, the adapter's stories
     * and this field are the same list object.
     */
    public List<StoryBean> results = new ArrayList<>();
    /**
     * Last searched term. doSearch copies it into the adapter next to the results.
     */
    public String keyword = "";

    @Override
    public void initListeners() {
        binding.ivBack.setOnClickListener(new SearchCloseClickListener(SearchActivity.this));

        binding.ivRefreshRandom.setOnClickListener(new SearchRandomClickListener(SearchActivity.this));

        binding.ivSearch.setOnClickListener(new SearchSubmitClickListener(SearchActivity.this));

        binding.tvRefreshHot.setOnClickListener(new SearchHotClickListener(SearchActivity.this));

        // Emptying the field, by typing or by a setText with empty text, shows the home panel and
        // hides the result panel again. Non-empty text only shows the clear icon and leaves the
        // panels as they are.
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    if (editable.toString().length() > 0) {
                        binding.ivClear.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivClear.setVisibility(View.GONE);
                        binding.layoutSearchHome.setVisibility(View.VISIBLE);
                        binding.layoutResult.setVisibility(View.GONE);
                    }
                } else {
                    binding.ivClear.setVisibility(View.GONE);
                }
            }
        });

        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action with non-empty text starts a search. Text is
                // trimmed, so "  cat " searches for "cat", and text of only spaces passes the
                // check and becomes an empty keyword.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(v.getText())) {
                        keyword = v.getText().toString().trim();
                        doSearch(keyword);
                        // Focus is cleared first. The edit text's window token then tells the
                        // input method which window's keyboard to close.
                        binding.etSearch.clearFocus();
                        // 收起软键盘
                        View focusView = binding.etSearch;
                        InputMethodManager inputMethodManager = (InputMethodManager) MApplication.instance
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null && focusView != null) {
                            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                        }
                    }
                }
                // Returning false leaves the action unconsumed, so the default handling of the
                // search action still runs.
                return false;
            }
        });

        binding.ivClear.setOnClickListener(new SearchClearInputClickListener(SearchActivity.this));

        binding.tvClearHistory.setOnClickListener(new SearchClearHistoryClickListener(SearchActivity.this));
    }

    @Override
    public void initData() {
        // randomIndices(1, size) returns exactly one index, so the loop sets the hint once to a
        // random entry. An empty search_baike.json list makes randomIndices throw.
        String str = AssetUtils.readAsset(this, "search_baike.json");
        List<String> list = JSON.parseArray(str, String.class);
        int[] indices = randomIndices(1, list.size());
        for (int i : indices) {
            binding.etSearch.setHint(list.get(i));
        }


        // These read hotWords, which initVariables fills, and the binding from bindView, so both
        // must have run first.
        showRandomWords();
        showHistory();
        showHotWords();

        // This is a static field, so the empty no-more-data text is shared by all ClassicsFooter
        // instances, not only the one built here.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "";                         //上拉加载底部样式
        ClassicsFooter footer = new ClassicsFooter(this);
        footer.setFinishDuration(500);
        binding.refreshLayout.setRefreshFooter(footer);
        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        // Pull-to-refresh, load-more and auto load-more are all off. The layout only wraps the
        // result list, and doSearch marks it as having no more data.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SearchActivity.this);      //RecyclerView
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvResult.setLayoutManager(linearLayoutManager);
        // The adapter starts on the empty results list. doSearch later gives it the new list and
        // keyword.
        resultAdapter = new ResultAdapter(SearchActivity.this, results);
        resultAdapter.setOnClick(new ResultHolder(SearchActivity.this));
        binding.rvResult.setAdapter(resultAdapter);

    }

    @Override
    public void initVariables() {
        // Each JSON array element becomes one string. Random and hot words are later drawn from
        // this list.
        String str = AssetUtils.readAsset(this, "hot_baike.json");
        hotWords = JSON.parseArray(str, String.class);

    }

    @Override
    public void initStatusBar() {
        AssetUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        AssetUtils.applyStatusBarStyle(this);
    }

    @Override
    public StateCallback createStateCallback() {
        return null;
    }

    @Override
    public void onClick(View view) {}

    @Override
    public void bindView() {
        // Before each lookup the view's id is stored in id. A break out of the labeled block
        // therefore leaves id naming the first view that was not found, and the exception reports
        // its resource name. The binding is built and set as content only when every view is
        // present.
        View rootView = getLayoutInflater().inflate(R.layout.activity_search, null, false);
        int id;
        missing:
        {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) rootView.findViewById(id);
            if (ivBack == null) {
                break missing;
            }
            id = R.id.iv_clear;
            ImageView ivClear = (ImageView) rootView.findViewById(id);
            if (ivClear == null) {
                break missing;
            }
            id = R.id.iv_refresh_random;
            ImageView ivRefreshRandom = (ImageView) rootView.findViewById(id);
            if (ivRefreshRandom == null) {
                break missing;
            }
            id = R.id.iv_search;
            ImageView ivSearch = (ImageView) rootView.findViewById(id);
            if (ivSearch == null) {
                break missing;
            }
            id = R.id.layout_search_home;
            LinearLayout layoutSearchHome = (LinearLayout) rootView.findViewById(id);
            if (layoutSearchHome == null) {
                break missing;
            }
            id = R.id.layout_empty;
            LinearLayout layoutEmpty = (LinearLayout) rootView.findViewById(id);
            if (layoutEmpty == null) {
                break missing;
            }
            id = R.id.layout_result;
            LinearLayout layoutResult = (LinearLayout) rootView.findViewById(id);
            if (layoutResult == null) {
                break missing;
            }
            id = R.id.layout_history;
            LinearLayout layoutHistory = (LinearLayout) rootView.findViewById(id);
            if (layoutHistory == null) {
                break missing;
            }
            id = R.id.ll_hot_title;
            LinearLayout llHotTitle = (LinearLayout) rootView.findViewById(id);
            if (llHotTitle == null) {
                break missing;
            }
            id = R.id.fl_search_bar;
            FrameLayout flSearchBar = (FrameLayout) rootView.findViewById(id);
            if (flSearchBar == null) {
                break missing;
            }
            id = R.id.ll_random_title;
            LinearLayout llRandomTitle = (LinearLayout) rootView.findViewById(id);
            if (llRandomTitle == null) {
                break missing;
            }
            id = R.id.ll_history_title;
            LinearLayout llHistoryTitle = (LinearLayout) rootView.findViewById(id);
            if (llHistoryTitle == null) {
                break missing;
            }
            id = R.id.ll_top;
            LinearLayout llTop = (LinearLayout) rootView.findViewById(id);
            if (llTop == null) {
                break missing;
            }
            id = R.id.rv_result;
            RecyclerView rvResult = (RecyclerView) rootView.findViewById(id);
            if (rvResult == null) {
                break missing;
            }
            id = R.id.et_search;
            EditText etSearch = (EditText) rootView.findViewById(id);
            if (etSearch == null) {
                break missing;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (refreshLayout == null) {
                break missing;
            }
            id = R.id.flex_hot;
            FlexboxLayout flexHotWords = (FlexboxLayout) rootView.findViewById(id);
            if (flexHotWords == null) {
                break missing;
            }
            id = R.id.flex_history;
            FlexboxLayout flexHistory = (FlexboxLayout) rootView.findViewById(id);
            if (flexHistory == null) {
                break missing;
            }
            id = R.id.flex_random;
            FlexboxLayout flexRandomWords = (FlexboxLayout) rootView.findViewById(id);
            if (flexRandomWords == null) {
                break missing;
            }
            // The clear-history text is the view with id tv_hint.
            id = R.id.tv_hint;
            TextView tvClearHistory = (TextView) rootView.findViewById(id);
            if (tvClearHistory == null) {
                break missing;
            }
            id = R.id.tv_refresh_hot;
            TextView tvRefreshHot = (TextView) rootView.findViewById(id);
            if (tvRefreshHot == null) {
                break missing;
            }
            id = R.id.iv_refresh_hot;
            ImageView ivRefreshIcon = (ImageView) rootView.findViewById(id);
            if (ivRefreshIcon == null) {
                break missing;
            }
            // The root of activity_search must be a LinearLayout, or this cast throws
            // ClassCastException.
            LinearLayout root = (LinearLayout) rootView;
            binding = new ActivitySearchBinding(root, ivBack,
                    ivClear, ivRefreshRandom, ivSearch, layoutSearchHome, layoutEmpty,
                    layoutResult, layoutHistory, llHotTitle, flSearchBar,
                    llRandomTitle, llHistoryTitle, llTop, rvResult, etSearch,
                    refreshLayout, flexHotWords, flexHistory, flexRandomWords,
                    tvClearHistory, tvRefreshHot, ivRefreshIcon);
            setContentView(root);
            return;
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void showHistory() {                                                        //历史展示
        // Old chips are removed first, so each call rebuilds the group instead of adding to it.
        binding.flexHistory.removeAllViews();
        // Rows are ordered by Time descending, so the most recent entry is the first chip. With no
        // rows, the whole history section is hidden.
        List<SearchHistoryBean> list = DatabaseHolder.getSession().getSearchHistoryBeanDao()
                .queryBuilder().orderDesc(SearchHistoryBeanDao.Properties.Time).list();
        if (list != null && list.size() > INDEX_ZERO) {
            binding.layoutHistory.setVisibility(View.VISIBLE);
            for (SearchHistoryBean bean : list) {
                TextView textView = (TextView) getLayoutInflater()
                        .inflate(R.layout.item_search_history, binding.flexHistory, false);
                // The title is wrapped in 《》, so a bean titled X shows as 《X》.
                textView.setText(new StringBuilder("《")
                        .append(bean.getTitle())
                        .append("》")
                        .toString());
                // Each chip's listener holds that chip's own bean.
                textView.setOnClickListener(new SearchHistoryItemClickListener(SearchActivity.this, bean));
                binding.flexHistory.addView(textView);
            }
        } else {
            binding.layoutHistory.setVisibility(View.GONE);
        }
    }

    public final void showHotWords() {                                                       //热词展示
        recommendWords.clear();
        // Six distinct positions in hotWords. For example, with 10 words this might yield [7, 2,
        // 9, 0, 4, 5].
        int[] indices = randomIndices(6, hotWords.size());
        for (int i : indices) {
            recommendWords.add(hotWords.get(i));
        }

        binding.flexHotWords.removeAllViews();
        if (recommendWords != null && recommendWords.size() > INDEX_ZERO) {
            for (String str : recommendWords) {
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_search_hot,
                        binding.flexHotWords, false);
                textView.setText("《" + str + "》");
                // Hot chips pass their word to SearchHotWordClickListener.
                textView.setOnClickListener(new SearchHotWordClickListener(SearchActivity.this, str));
                binding.flexHotWords.addView(textView);
            }
        }
    }

    public final void showRandomWords() {                                                    //随机展示
        // These indices are drawn apart from showHotWords, so the random and hot groups can show
        // the same word.
        int[] indices = randomIndices(6, hotWords.size());
        List<String> numList = new ArrayList<>();
        for (int i : indices) {
            numList.add(hotWords.get(i));
        }

        binding.flexRandomWords.removeAllViews();
        for (String str : numList) {
            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_search_hot,
                    binding.flexRandomWords, false);
            textView.setText("《" + str + "》");
            // Random chips pass their word to SearchHistoryClickListener.
            textView.setOnClickListener(new SearchHistoryClickListener(SearchActivity.this, str));
            binding.flexRandomWords.addView(textView);
        }
    }

    /**
     * Sets the panels, writes the term into the input, runs the query, and then shows either the
     * result list or the empty layout.
     */
    public final void doSearch(String str) {
        keyword = str;
        // A fresh list keeps earlier results from being added to the new ones.
        results = new ArrayList<>();

        binding.layoutSearchHome.setVisibility(View.GONE);
        binding.layoutResult.setVisibility(View.VISIBLE);
        // This fires the text watcher. A non-empty term shows the clear icon. An empty term shows
        // the home panel again and hides the result panel that was just made visible.
        binding.etSearch.setText(str);

        // Both sides are wrapped in %, so this is a substring match on Title OR Content: "li"
        // matches "Alice". Any % or _ inside str also acts as a LIKE wildcard.
        List<StoryBean> resultList = DatabaseHolder.getSession().getStoryBeanDao().queryBuilder()
                .whereOr(StoryBeanDao.Properties.Title.like("%" + str + "%"),
                        StoryBeanDao.Properties.Content.like("%" + str + "%")).list();

        // With no matches the list is hidden and the empty layout shown. The adapter is not
        // updated, so it keeps its previous stories out of sight.
        if (resultList.isEmpty()) {
            binding.refreshLayout.setVisibility(View.GONE);
            binding.layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.refreshLayout.setVisibility(View.VISIBLE);
            binding.layoutEmpty.setVisibility(View.GONE);
            results.addAll(resultList);
            resultAdapter.stories = results;
            resultAdapter.keyword = keyword;
            resultAdapter.notifyDataSetChanged();
            // Marks the layout as having no more data to load; load-more is switched off in
            // initData.
            binding.refreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    /**
     * Draws count distinct random indices below bound, as TuiJianFragment picks its banners; bound
     * must be at least count.
     */
    public final int[] randomIndices(int count, int bound) {
        // Builds 0..bound-1, shuffles it and takes the first count values, so the indices are
        // distinct. Example: count 2, bound 4 might shuffle to [3,0,2,1] and return [3,0]. With
        // bound below count, all.get throws IndexOutOfBoundsException.
        List<Integer> all = new ArrayList<>();
        for (int i = 0; i < bound; i++) {
            all.add(i);
        }
        Collections.shuffle(all);
        int[] indices = new int[count];
        for (int i = 0; i < count; i++) {
            indices[i] = all.get(i);
        }
        return indices;
    }
}
