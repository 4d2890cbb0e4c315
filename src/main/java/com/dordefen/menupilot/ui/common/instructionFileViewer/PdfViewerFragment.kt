/*
 * Downloads an instruction PDF through PDFViewModel and shows it one page at a time as a bitmap
 * rendered with PdfRenderer, with previous/next, zoom and fit controls. The fragment arguments
 * pick a recipe or training download, and the two LiveData observers turn each returned file path
 * into loadPdfFile, which runs openPdf and then showPage. A null path triggers one refresh request
 * before an error is shown. pdfRenderer and currentPage hold the open document and the single open
 * page. onStop closes both and keeps the page index, and lastPdfPath lets reloadPdf reopen the
 * last file from page one.
 */
package com.dordefen.menupilot.ui.common.instructionFileViewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dordefen.MPUtils
import com.dordefen.makeStatusToast
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.MenuClickListener
import com.dordefen.menupilot.R
import com.dordefen.menupilot.ViewActionListener
import com.dordefen.menupilot.common.SharedDataViewModel
import com.dordefen.menupilot.ui.common.progress.CustomProgressDialog
import com.dordefen.showProgress
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PhotoPreviewBinding as FragmentPdfViewerBinding
import app.di.MenuClickListener2
import app.batch.listeners.FragmentClickListener
import app.location.SwitchClickListener
import app.fragment.observers.DialogClickListener
import app.ui.viewer.PdfBackKeyListener
import app.ui.viewer.ZoomResetTask
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint
class PdfViewerFragment : Hilt_PdfViewerFragment() {

    /**
     * Injected progress dialog, dismissed on every error path below once loading has failed.
     */
    @Inject
    lateinit var loader: CustomProgressDialog
    /**
     * Set in onCreateView and cleared in onDestroyView; most methods use binding!!, so they must
     * only run while the view exists.
     */
    @JvmField var binding: FragmentPdfViewerBinding? = null
    /**
     * Owns the open file descriptor; replaced in openPdf and closed in onStop.
     */
    private var pdfRenderer: PdfRenderer? = null
    /**
     * PdfRenderer allows only one open page at a time, so every path closes this page before
     * opening another or closing the renderer.
     */
    @JvmField var currentPage: PdfRenderer.Page? = null
    /**
     * Allows exactly one refresh request per load: the first null path asks for a refreshed URL,
     * and a second null path shows the no-files error; cleared on success and when arguments are
     * read.
     */
    @JvmField var refreshRequested = false
    /**
     * Set by loadPdfFile; while true, showPage also schedules ZoomResetTask after drawing a page.
     */
    @JvmField var pdfOpening = false

    val pdfViewModel: PDFViewModel by viewModels()
    /**
     * Page to open next; kept across onStop and restored from the saved state in onViewCreated.
     */
    private var currentPageIndex = 0
    /**
     * Taken from the arguments (-1 when missing) and sent with both refresh requests.
     */
    @JvmField var instructionId = -1
    private val currentPageIndexKey = "com.example.android.actionopendocument.state.CURRENT_PAGE_INDEX_KEY"
    /**
     * Starts at 1.4 and is replaced by the height-based scale computed in refreshPageView.
     */
    @JvmField var zoomScale = 1.4f
    private var instructionType = ""
    val sharedViewModel: SharedDataViewModel by activityViewModels()

    companion object{
         // Kept in the companion so it outlives a single fragment instance; reloadPdf only works
         // once a download has set it.
         @JvmField var lastPdfPath = ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPdfViewerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Root is made focusable and focused so that its key listener, PdfBackKeyListener,
        // receives key events while this fragment is shown.
        binding!!.let {
            it.root.isFocusable = true
            it.root.isFocusableInTouchMode = true
            it.root.requestFocus()
            it.root.setOnKeyListener(PdfBackKeyListener(this))
        }
    }

    /**
     * The open page is saved, or else the index recorded when the page was closed in onStop.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(currentPageIndexKey, currentPage?.index ?: currentPageIndex)
    }

    override fun onStop() {
        super.onStop()
        try {
            // Only acts when both a page and the renderer are open. E.g. with page 3 showing,
            // currentPageIndex becomes 3, so onSaveInstanceState still writes 3 after the page is
            // closed. Exceptions from closing are swallowed.
            if (currentPage != null && pdfRenderer != null) {
                currentPageIndex = currentPage?.index ?: currentPageIndex
                currentPage?.close()
                pdfRenderer?.close()
                pdfRenderer = null
                currentPage = null
            }
        } catch (_: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cast assumes the host activity is MainActivity; the toolbar is updated using this
        // class's simple name.
        activity?.let {
            (it as MainActivity).updateToolbarIcons(PdfViewerFragment::class.simpleName.orEmpty())
        }
        binding!!.let { binding ->
            binding.imgZoomMinus.setImageResource(R.drawable.ic_zoom_minus_grey)
            binding.imgZoomMinus.isEnabled = false
            binding.imgPreviousPage.setOnClickListener(MenuClickListener2(this, 1))
            binding.imgNextPage.setOnClickListener(SwitchClickListener(this, 3))
            binding.imgFullScreen.setOnClickListener(app.fragment.observers.SwitchClickListener(this, 3))
            binding.txtFitScreen.setOnClickListener(ViewActionListener(this, 3))
            binding.rlBackContr.setOnClickListener(DialogClickListener(this, 2))
            binding.imgZoomPlus.setOnClickListener(MenuClickListener(this, 4))
            binding.imgZoomMinus.setOnClickListener(FragmentClickListener(this, 1))
        }

        arguments?.let {
            pdfOpening = false
            refreshRequested = false
            // Missing keys fall back to an empty string, and the id falls back to -1.
            val htmlUrl = it.getString("HTML_URL", "")
            val title = it.getString("WEB_TITLE", "")
            instructionId = it.getInt("INSTRUCTION_ID", -1)
            instructionType = it.getString("INSTRUCTION_TYPE", "")
            binding!!.instructionTitle.text = title
            // Without a network no download starts and no observers are attached; only a toast is
            // shown.
            if (MPUtils.isNetworkAvailable()) {
                activity?.let { context ->
                    context.showProgress(MainActivity.ProgressType.Loading)
                }
                // Any type other than recipe or training starts no download, but both observers
                // are still attached.
                if (instructionType == "recipe") {
                    pdfViewModel.downloadPDFRecipe(htmlUrl)
                } else if (instructionType == "training") {
                    pdfViewModel.downloadPDF(htmlUrl!!)
                }
                // Recipe results. On null: with a network and no retry yet, one refresh is
                // requested; after a retry, the no-files error is shown; otherwise the loader
                // closes and a connection toast appears.
                pdfViewModel.recipePdfUrl.observe(viewLifecycleOwner) { filePath ->
                    if (filePath == null) {
                        if (!refreshRequested && MPUtils.isNetworkAvailable()) {
                            refreshRequested = true
                            pdfViewModel.getRefreshedPDFUrlRecipeResponse(instructionId, false)
                        } else if (refreshRequested) {
                            showNoFilesError()
                        } else {
                            loader.dismiss()
                            activity?.let {
                                makeStatusToast(
                                    sharedViewModel.getLocalisedString(
                                        "internet_connection",
                                        getString(R.string.internet_connection)
                                    ), it, false
                                )
                            }
                        }
                    } else {
                        setNoDataVisible(false)
                        refreshRequested = false
                        // Stored for reloadPdf before the file is opened.
                        lastPdfPath = filePath
                        loadPdfFile(filePath)
                    }
                }
                pdfViewModel.trainingPdfUrl.observe(viewLifecycleOwner) { filePath ->
                    if (filePath == null) {
                        // Training results can belong to a recipe-type instruction, so the type
                        // decides the flag sent with the refresh request.
                        val isRecipeFile = instructionType == "recipe"
                        if (!refreshRequested && MPUtils.isNetworkAvailable()) {
                            refreshRequested = true
                            pdfViewModel.getRefreshedPDFUrlResponse(instructionId, isRecipeFile)
                        } else if (refreshRequested) {
                            showNoFilesError()
                        } else {
                            loader.dismiss()
                            activity?.let {
                                makeStatusToast(
                                    sharedViewModel.getLocalisedString(
                                        "internet_connection",
                                        getString(R.string.internet_connection)
                                    ), it, false
                                )
                            }
                        }
                    } else {
                        setNoDataVisible(false)
                        refreshRequested = false
                        lastPdfPath = filePath
                        loadPdfFile(filePath)
                    }
                }
            } else {
                activity?.let {
                    makeStatusToast(
                        sharedViewModel.getLocalisedString(
                            "internet_connection",
                            getString(R.string.internet_connection)
                        ),
                        it,
                        false
                    )
                }
            }
        }
        // Runs after the observers are registered, but LiveData only delivers once the view
        // lifecycle is started, so the restored index is in place before loadPdfFile runs.
        currentPageIndex = savedInstanceState?.getInt(currentPageIndexKey, 0) ?: 0
    }

    fun openPdf(context: Context?, uri: Uri) {
        // A detached fragment has no context; the call returns and leaves any open renderer
        // untouched.
        if (context == null) return
        // The page is closed before its renderer, as PdfRenderer requires.
        currentPage?.close()
        currentPage = null
        pdfRenderer?.close()
        pdfRenderer = null
        // A null descriptor leaves pdfRenderer null, so the following showPage shows the error
        // toast. A missing file throws here, and loadPdfFile catches it.
        val fileDescriptor = context.contentResolver.openFileDescriptor(uri, "r") ?: return
        pdfRenderer = PdfRenderer(fileDescriptor)
        // An index outside the document throws IllegalArgumentException, which loadPdfFile turns
        // into the no-data state.
        currentPage = pdfRenderer?.openPage(currentPageIndex)
        binding!!.cardPdfPageContr.visibility = View.VISIBLE
        binding!!.rlPdfToolContr.visibility = View.VISIBLE
        binding!!.imgFullScreen.visibility = View.VISIBLE
        binding!!.imgPreviousPage.setImageResource(R.drawable.ic_left_end)
        binding!!.imgNextPage.setImageResource(R.drawable.ic_right_arrow)
        // Redraws the same page one second later, on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            showPage(currentPageIndex)
        }, 1000L)
    }

    /**
     * Every exception from opening or drawing shows the no-data layout, dismisses the loader and
     * shows a retry toast.
     */
    fun loadPdfFile(filePath: String){
        try {
            pdfOpening = true
            val file = File(filePath)
            val fileUri = Uri.fromFile(file)
            openPdf(activity, fileUri)
            showPage(currentPageIndex)
        } catch (e: Exception) {
            Log.d("TAG", "Exception opening document", e)
            setNoDataVisible(true)
            loader.dismiss()
            activity?.let {
                makeStatusToast(
                    sharedViewModel.getLocalisedString(
                        "someting_wrong_try_again",
                        getString(R.string.someting_wrong_try_again)
                    ), it, false
                )
            }
        }
    }

    /**
     * Always restarts at the first page of the last downloaded file.
     */
    fun reloadPdf() {
        if (lastPdfPath.isNotEmpty()) {
            currentPageIndex = 0
            loadPdfFile(lastPdfPath)
        } else {
            activity?.let {
                makeStatusToast(
                    sharedViewModel.getLocalisedString(
                        "someting_wrong_try_again",
                        getString(R.string.someting_wrong_try_again)
                    ), it, false
                )
            }
        }
    }

    /**
     * Switches between the no-data layout and the page image with its toolbars; true hides all
     * page controls.
     */
    fun setNoDataVisible(isVisible: Boolean) {
        if (isVisible) {
            binding!!.noDataLayout.imageNoData.setImageResource(R.drawable.ic_no_training)
            binding!!.noDataLayout.noDataText.text =
                sharedViewModel.getLocalisedString(
                    "no_data_available",
                    getString(R.string.no_data_available)
                )
            binding!!.noDataLayout.layoutRoot.visibility = View.VISIBLE
            binding!!.imagePdfContent.visibility = View.GONE
            binding!!.rlPdfToolContr.visibility = View.GONE
            binding!!.cardPdfPageContr.visibility = View.GONE
        } else {
            binding!!.noDataLayout.layoutRoot.visibility = View.GONE
            binding!!.imagePdfContent.visibility = View.VISIBLE
            binding!!.rlPdfToolContr.visibility = View.VISIBLE
            binding!!.cardPdfPageContr.visibility = View.VISIBLE
        }
    }

    fun showPage(index: Int) {
        pdfRenderer?.let { renderer ->
            when {
                // Out-of-range indexes are ignored without any change; e.g. in a 4-page document,
                // valid indexes are 0–3, so 4 does nothing.
                index < 0 || index >= renderer.pageCount ->
                    return

                else -> {
                    currentPage?.close()
                    currentPage = renderer.openPage(index)
                    currentPage?.let {
                        // Page size is in points (1/72 inch); scale it to the screen density
                        val width = resources.displayMetrics.densityDpi * it.width / 72
                        val height = resources.displayMetrics.densityDpi * it.height / 72
                        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        if (bitmap != null) {
                            currentPage?.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                            binding!!.imagePdfContent.setImageBitmap(bitmap)
                        }
                    }
                    // Both branches refresh the page view; an opening document also gets a zoom
                    // reset 200 ms later.
                    if (pdfOpening) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            ZoomResetTask(this).run()
                        }, 200L)
                        refreshPageView()
                    } else {
                        refreshPageView()
                    }
                    binding!!.apply {
                        val size = renderer.pageCount
                        // With 5 pages, index 4 enables previous and disables next, because 4 + 1
                        // < 5 is false.
                        imgPreviousPage.isEnabled = index != 0
                        imgNextPage.isEnabled = index + 1 < size
                        when (index) {
                            0 -> {
                                imgPreviousPage.visibility = View.VISIBLE
                                imgPreviousPage.setImageResource(R.drawable.ic_left_end)
                            }

                            else -> {
                                imgPreviousPage.visibility = View.VISIBLE
                                imgPreviousPage.setImageResource(R.drawable.ic_left_arrow)
                            }
                        }
                        // In a one-page document, index 0 gets both the first-page and the
                        // last-page icons.
                        when (index) {
                            size - 1 -> {
                                imgNextPage.visibility = View.VISIBLE
                                imgNextPage.setImageResource(R.drawable.ic_next_page_end)
                            }

                            else -> {
                                imgNextPage.visibility = View.VISIBLE
                                imgNextPage.setImageResource(R.drawable.ic_right_arrow)
                            }
                        }
                        // Shown one-based, so index 2 of 5 reads "3/5".
                        txtPageCount.text = "${index + 1}/$size"
                    }
                }
            }
        } ?: run {
            // Reached when no renderer is open, for example after onStop or a failed open.
            activity?.let {
                makeStatusToast(
                    sharedViewModel.getLocalisedString(
                        "someting_wrong_try_again",
                        getString(R.string.someting_wrong_try_again)
                    ), it, false
                )
            }
        }
    }

    fun refreshPageView() {
        // Waits 200 ms so the new bitmap is set before its bounds are read. The safe call skips
        // the work if the view was destroyed meanwhile.
        Handler(Looper.getMainLooper()).postDelayed({
            binding?.imagePdfContent?.let { imageView ->
                val imgHeight = imageView.drawable.bounds.height()
                val imgWidth = imageView.drawable.bounds.width()
                val displayMetrics = resources.displayMetrics
                val screenHeight = displayMetrics.heightPixels
                val screenWidth = displayMetrics.widthPixels
                // Prevents division by zero when no page has been drawn yet.
                if (imgHeight > 0 && imgWidth > 0) {
                    // Example: on a 1080×2400 screen with a 2720×3520 bitmap, scaleX = 4800/3520 ≈
                    // 1.36 and scaleY = 1080/2720 ≈ 0.40.
                    val multiply = screenHeight * 2
                    val scaleX = multiply.toFloat() / imgHeight
                    val scaleY = screenWidth.toFloat() / imgWidth
                    imageView.setAllowZooming(true)
                    imageView.resetZoom()
                    imageView.setAllowZooming(true)
                    imageView.resetPageView(true, true, scaleX, scaleY)
                    // Only the height-based scale is kept as the current zoom.
                    zoomScale = scaleX
                }
            }
        }, 200L)
    }

    /**
     * Used after the single refresh attempt also returned no file.
     */
    fun showNoFilesError() {
        setNoDataVisible(true)
        loader.dismiss()
        activity?.let {
            makeStatusToast(
                sharedViewModel.getLocalisedString(
                    "no_files_exist",
                    getString(R.string.no_files_exist)
                ), it, false
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; any later binding!! call, such as a pending delayed
        // showPage, would throw.
        binding = null
    }
}
