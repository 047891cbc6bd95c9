/*
 * Runs the home tab. onCreateView inflates FragmentHomeBinding and registers itself as the
 * binding's fragment, so taps on the cards and the filter reach click. onViewCreated builds
 * adapters and pages in initView, subscribes to HomeViewModel's four LiveData in initViewModel,
 * and only then issues the first three requests; initView must come first because the observers
 * use its lateinit adapters. User actions go out as view-model requests, and every answer returns
 * through an observer that refills a list or rewrites the header cards. mBinding exists only
 * between onCreateView and onDestroyView.
 */
package com.welratec.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.welratec.common.bean.CommonCustomeBean
import com.welratec.common.callback.OnCommonCallBack2
import com.welratec.common.network.BaseResp
import com.welratec.common.network.DataState
import com.welratec.common.utils.ToastUtil
import com.welratec.home.R
import com.welratec.home.bean.PeopleNearbyItemBean
import com.welratec.home.databinding.FragmentHomeBinding
import com.welratec.home.ui.adapter.HomeMatchingBannerAdapter
import com.welratec.home.ui.adapter.HotPushAdapter
import com.welratec.home.ui.adapter.UpAndComingStarAdapter
import com.welratec.home.viewModel.HomeViewModel
import org.koin.java.KoinJavaComponent

/**
 * The main screen's "首页" tab. Its header holds the voice / video speed-matching cards and the
 * speed-matching banner (HomeMatchingBannerAdapter); below, two tabs list users of the other sex:
 * "推荐" (HotPushAdapter, most popular first, optionally only those online) and "新人"
 * (UpAndComingStarAdapter, newest first). A card's greet button greets the user (the card then
 * plays the greeting and offers a private message); tapping a card opens the user's details.
 */
class HomeFragment : Fragment() {
    /**
     * Koin's viewModel { HomeViewModel() }, kept in this fragment's view-model store. (Koin's
     * Fragment.viewModel() needs fragment-ktx, which the app does not have.)
     */
    private val mViewModel: HomeViewModel by lazy {
        // The factory asks Koin for the class only when the fragment's store holds no instance
        // yet, so the same view model outlives the fragment's view.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = KoinJavaComponent.get(modelClass)
        })[HomeViewModel::class.java]
    }
    /**
     * Null outside the view's lifetime, which is why click reaches it with ?.
     */
    private var mBinding: FragmentHomeBinding? = null

    /**
     * Set in initView; the observers registered in initViewModel use them, so initView has to run
     * first.
     */
    private lateinit var hotPushAdapter: HotPushAdapter
    private lateinit var starAdapter: UpAndComingStarAdapter
    private lateinit var matchingAdapter: HomeMatchingBannerAdapter

    /** Whether the "推荐" list keeps only users online (ivFilter switches it). */
    private var onlineOnly = false

    /** The speed-matching entries as last answered. */
    private var speedMatches: List<CommonCustomeBean> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHomeBinding.inflate(inflater, container, false)
        mBinding = binding
        // Goes through setFragment in the binding, which wires the card and filter taps to click.
        binding.fragment = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = mBinding ?: return
        initView(binding)
        initViewModel(binding)
        // Sent after the observers exist; each answer lands in its LiveData and is drawn by the
        // matching observer.
        mViewModel.requestSpeedMatch()
        mViewModel.requestHotPush(onlineOnly)
        mViewModel.requestNewStar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops clicks that arrive after the view is gone from touching its
        // views.
        mBinding?.unbind()
        mBinding = null
    }

    private fun initView(binding: FragmentHomeBinding) {
        // Makes the top spacer as tall as the status bar so the header starts below it.
        binding.viewTop.layoutParams.height = ImmersionBar.getStatusBarHeight(this)

        matchingAdapter = HomeMatchingBannerAdapter(requireContext(), mutableListOf())
        matchingAdapter.commonCallBack2 = object : OnCommonCallBack2 {
            override fun onAchieve(strValue: String, adId: Long) {
                // The banner hands over the entry's type as text; the join answer comes back
                // through speedMatchData like a fresh list.
                mViewModel.requestJoinSpeedMatch(strValue.toInt())
            }
        }
        binding.viewPager2.adapter = matchingAdapter

        hotPushAdapter = HotPushAdapter(requireContext(), mutableListOf())
        starAdapter = UpAndComingStarAdapter(requireContext(), mutableListOf())
        // The second list is built in code because the layout holds only the first one.
        val starList = RecyclerView(requireContext())
        initList(binding.recyclerView, hotPushAdapter)
        initList(starList, starAdapter)
        // Page 0 is the layout's recyclerView (a child of viewPager), page 1 the list made here.
        val pages = listOf<View>(binding.recyclerView, starList)
        binding.viewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = pages.size

            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = pages[position]
                // A view can have only one parent, and adding a view that has one throws. The
                // layout's recyclerView already sits in viewPager, while a page removed by
                // destroyItem has no parent, so a page is added back only in that case.
                if (page.parent == null) container.addView(page)
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        // Titles follow the order of pages: index 0 is the hot list and index 1 the new-user list.
        binding.tabLayout.setViewPager(binding.viewPager, arrayOf("推荐", "新人"))
    }

    private fun initList(list: RecyclerView, adapter: BaseQuickAdapter<PeopleNearbyItemBean, BaseViewHolder>) {
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // The greeting animation (svga) plays once, then the adapter's callback swaps the menu.
        list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Set on every attach, recycled rows included, so a row's animation never loops.
                view.findViewById<SVGAImageView>(R.id.svga)?.loops = 1
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        // Registers clMenu so the child-click listener below fires for it.
        adapter.addChildClickViewIds(R.id.clMenu)
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.data.getOrNull(position) ?: return@setOnItemChildClickListener
            // A card not yet greeted sends a greeting, and its answer later flips isSayHi through
            // greeted; a card already greeted opens the chat instead.
            if (item.isSayHi == 0) mViewModel.requestSayHello(item.userId) else openChat(item)
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
            ARouter.getInstance().build("/home/PersonalDetailsActivity").withInt("userId", item.userId).navigation()
        }
    }

    private fun initViewModel(binding: FragmentHomeBinding) {
        mViewModel.hotPushData.observe(viewLifecycleOwner) { resp ->
            val list = listIn(resp) ?: return@observe
            hotPushAdapter.setList(list)
            // Counts only the users in this answer: with isOnLine values 1, 0, 1 the text reads
            // "2人在线".
            binding.tvActivite.text = "${list.count { it.isOnLine == 1 }}人在线"
        }
        mViewModel.newStarData.observe(viewLifecycleOwner) { resp ->
            starAdapter.setList(listIn(resp) ?: return@observe)
        }
        mViewModel.speedMatchData.observe(viewLifecycleOwner) { resp ->
            val list = listIn(resp) ?: return@observe
            // Read before updateData changes the count, so it tells whether the banner was empty
            // before this answer. Later answers, such as those after joining, keep the page the
            // user is on.
            val first = matchingAdapter.realCount == 0
            speedMatches = list
            matchingAdapter.updateData(list.toMutableList())
            // The banner pads a looping list with a copy at each end: page 1 is the first entry.
            if (first && list.size > 1) binding.viewPager2.setCurrentItem(1, false)
            showSpeedMatch(binding, 1)
            showSpeedMatch(binding, 2)
        }
        mViewModel.sayHelloData.observe(viewLifecycleOwner) { resp ->
            if (resp.dataState != DataState.STATE_SUCCESS) {
                // Falls back to "打招呼失败" when the server sent no message.
                ToastUtil.show(resp.msg.ifEmpty { "打招呼失败" })
                return@observe
            }
            // The answer carries the greeted user's id as text; an absent or non-numeric id leaves
            // the lists as they are.
            val userId = resp.result?.data?.toIntOrNull() ?: return@observe
            // Both lists are searched because the same user can appear in each.
            greeted(hotPushAdapter, userId)
            greeted(starAdapter, userId)
        }
    }

    /** The list of a list answer; null (after telling why) when the request failed. */
    private fun <T> listIn(resp: BaseResp<List<T>>): List<T>? = when (resp.dataState) {
        // A success without a result also gives null, so the observer keeps its list and shows no
        // toast.
        DataState.STATE_SUCCESS -> resp.result
        // An answer with no data clears the list rather than keeping the old one.
        DataState.STATE_NO_BEAN -> emptyList()
        else -> {
            ToastUtil.show(resp.msg.ifEmpty { "加载失败" })
            null
        }
    }

    /** Marks [userId]'s card in [adapter] as greeted and plays its greeting (the payload bind). */
    private fun greeted(adapter: BaseQuickAdapter<PeopleNearbyItemBean, BaseViewHolder>, userId: Int) {
        // Only a card not yet greeted is changed, so a repeated answer for the same user does
        // nothing.
        val index = adapter.data.indexOfFirst { it.userId == userId && it.isSayHi == 0 }
        if (index < 0) return
        adapter.data[index].isSayHi = 1
        // Adapter positions count header views, hence the offset; the payload lets the adapter
        // redraw part of the row instead of rebinding all of it.
        adapter.notifyItemChanged(index + adapter.headerLayoutCount, PAYLOAD_SAY_HI)
    }

    /** The card of speed matching [type]: how many wait in it and whether the user takes part. */
    private fun showSpeedMatch(binding: FragmentHomeBinding, type: Int) {
        // With no entry of that type, the card shows "0人在线" and "去匹配".
        val entry = speedMatches.firstOrNull { it.type == type }
        val waiting = "${entry?.onlineCounts ?: 0}人在线"
        val state = if (entry?.isJoin == 1) "匹配中" else "去匹配"
        // Any type other than 1 writes the video card.
        if (type == 1) {
            binding.tvChildTitle1Fh.text = waiting
            binding.tvSp1State.text = state
        } else {
            binding.tvChildTitle2Fh.text = waiting
            binding.tvSp2State.text = state
        }
    }

    private fun openChat(item: PeopleNearbyItemBean) {
        val info = ChatInfo()
        info.type = 1
        info.id = item.userId.toString()
        info.chatName = item.nickName
        ARouter.getInstance().build("/message/ChatActivity").withSerializable("chatInfo", info).navigation()
    }

    /** Click handler that FragmentHomeBinding calls with the tapped view. */
    fun click(view: View) {
        when (view.id) {
            // A card joins its speed matching, or leaves it (type 0) when the user is in it.
            R.id.lay_voice_sp -> toggleSpeedMatch(1)
            R.id.lay_video_sp -> toggleSpeedMatch(2)
            R.id.ivFilter -> {
                // Flips the filter, relabels the button and refetches; the answer replaces the hot
                // list.
                onlineOnly = !onlineOnly
                mBinding?.ivFilter?.text = if (onlineOnly) "只看在线" else "全部"
                mViewModel.requestHotPush(onlineOnly)
            }
        }
    }

    private fun toggleSpeedMatch(type: Int) {
        // Reads the last answer. Before any answer arrives speedMatches is empty, so a tap always
        // joins.
        val joined = speedMatches.any { it.type == type && it.isJoin == 1 }
        mViewModel.requestJoinSpeedMatch(if (joined) 0 else type)
    }

    private companion object {
        /**
         * Payload passed to notifyItemChanged for a greeted card.
         */
        const val PAYLOAD_SAY_HI = "sayHi"
    }
}
