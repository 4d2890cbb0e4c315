/*
 * Shows the stored announcements as a list inside a centred dialog window. onCreateView inflates
 * the data-bound layout, stores it in binding and attaches the activity-scoped
 * SharedDataViewModel. onViewCreated reads that field back, so it depends on onCreateView having
 * run first. It then subscribes to the fragment-scoped AnnouncementViewModel list and prepares the
 * RecyclerView. Each onResume resizes the window and asks the view model to reload, and the new
 * list reaches the observer through LiveData.
 */
package com.dordefen.menupilot.Announcement

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.graphics.Point
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.fragment.observers.DialogClickListener
import app.fragment.observers.FragmentDataObserver
import com.dordefen.menupilot.R
import com.dordefen.menupilot.common.SharedDataViewModel
import app.databinding.RecyclerBaseBinding

public class AnnouncementFragment : Hilt_AnnouncementFragment() {
  /**
   * Holds the inflated layout; it is null until onCreateView assigns it.
   */
  @JvmField public var binding: RecyclerBaseBinding? = null

  /**
   * Scoped to this fragment, so it is recreated along with the fragment.
   */
  private val announcementViewModel: AnnouncementViewModel by viewModels<AnnouncementViewModel>()

  /**
   * Scoped to the host activity, so it is the same instance the activity and its other fragments
   * get.
   */
  private val sharedViewModel: SharedDataViewModel by activityViewModels<SharedDataViewModel>()

  public override fun onResume(): Unit {
    // Size the dialog to 80% of the usable width and 84% of the usable height.
    if (Build.VERSION.SDK_INT >= 30) {
      val windowMetrics = this.requireActivity().getWindowManager().getCurrentWindowMetrics()
      // Bar insets are counted even while the bars are hidden, so the size does not jump when they
      // appear. For example, bounds of 1080x2400 with 63 top and 126 bottom gives 864x1857.
      val insets = windowMetrics.getWindowInsets()
          .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
      val width = windowMetrics.getBounds().width() - insets.left - insets.right
      val height = windowMetrics.getBounds().height() - insets.top - insets.bottom
      // The !! throws if the fragment has no dialog at this point.
      val window = this.getDialog()!!.getWindow()
      if (window != null) {
        window.setLayout((width * 0.8).toInt(), (height * 0.84).toInt())
        window.setGravity(Gravity.CENTER)
      }
      super.onResume()
    } else {
      val window = this.getDialog()!!.getWindow()
      val point = Point()
      // Before API 30, the size comes from the default display instead of from window metrics and
      // insets.
      window!!.getWindowManager().getDefaultDisplay().getSize(point)
      window.setLayout((point.x * 0.8).toInt(), (point.y * 0.84).toInt())
      window.setGravity(Gravity.CENTER)
      super.onResume()
    }
    super.onResume()
    // Reloading on every resume means the list is re-read whenever the dialog comes back to the
    // foreground.
    this.announcementViewModel.getAnnouncementsList()
  }

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit {
    val viewModel = this.announcementViewModel
    val owner = this.getViewLifecycleOwner()
    // Bound to the view lifecycle, so updates stop when the view is destroyed, even if the
    // fragment survives.
    val observer = FragmentDataObserver(this, DEFAULT_INDEX)
    viewModel.restaurants.observe(owner, observer)
    // Relies on onCreateView having already assigned the field.
    val binding = this.binding!!
    binding.recyclerList.setVisibility(View.VISIBLE)
    binding.recyclerList.setLayoutManager(LinearLayoutManager(this.requireContext()))
    binding.recyclerList.setHasFixedSize(true)
    binding.iconView.setOnClickListener(DialogClickListener(this, DEFAULT_INDEX))
  }

  public override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // Safe calls skip the background when no dialog or window exists yet.
    this.getDialog()?.getWindow()?.setBackgroundDrawableResource(R.drawable.dialog_frag_background)
    val newBinding = DataBindingUtil.inflate<RecyclerBaseBinding>(inflater, R.layout.fragment_announcements,
        container, false)
    this.binding = newBinding
    newBinding.setViewModel(this.sharedViewModel)
    val owner = this.getViewLifecycleOwner()
    // Lets LiveData-backed expressions in the layout refresh while the view is alive.
    newBinding.setLifecycleOwner(owner)
    val binding = this.binding!!
    return binding.getRoot()
  }

  public companion object {
    public const val DEFAULT_INDEX: Int = 0
  }
}
