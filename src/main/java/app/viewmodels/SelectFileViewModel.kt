/*
 * Loads media of one chosen type from the device page by page into a growing list, and tracks what
 * the user selects against a size cap. getList fetches the next page off the main thread and
 * appends it, and the page counter and reachedEnd show whether more remains. updateSizeLimit sets
 * the cap, and a cap of 0 turns checking off. There are two ways to select. toggleSelectedFile
 * keeps a separate selected list and a running byte total, while toggleMediaItem flips each item's
 * isSelect flag. Both set limitReached instead of selecting when the cap would be passed.
 */
package app.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.CoroutineViewModel
import app.base.asLiveData
import com.melbeto.file.sharing.model.MediaModel
import com.melbeto.file.sharing.model.MediaType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.MediaQuery
import app.billing.PremiumManager
import java.io.File

class SelectFileViewModel(application: Application) : CoroutineViewModel(application) {
  private val mediaListData = MutableLiveData<MutableList<MediaModel>>(mutableListOf())
  val mediaList = mediaListData.asLiveData()
  val loadingState = MutableLiveData(false)
  /**
   * Set once a page comes back with fewer than 100 items, and nothing here clears it again.
   */
  var reachedEnd = false
  private val selectedFilesData = MutableLiveData<MutableList<MediaModel>>(mutableListOf())
  val selectedFiles = selectedFilesData.asLiveData()

  private val selectedSizeData = MutableLiveData(0L)
  val selectedSize = selectedSizeData.asLiveData()

  private val filesByFolderData = MutableLiveData<HashMap<String, List<File>>>(hashMapOf())
  val filesByFolder = filesByFolderData.asLiveData()
  /**
   * Zero-based index of the next page to fetch. listFileFromDevice reads it, and it goes up only
   * after a fetch has finished.
   */
  private var page = 0

  /**
   * Holds -1 until updateSizeLimit runs, and 0 means no cap.
   */
  var maxSelectableSize: Long = -1
    private set

  private val limitReachedData = MutableLiveData(false)
  val limitReached = limitReachedData.asLiveData()

  /**
   * Uses postValue because the work runs on the IO dispatcher. plus builds a new list, so
   * observers receive a fresh instance holding the old items followed by the new page.
   */
  fun getList(type: MediaType) {
    viewModelScope.launch(Dispatchers.IO) {
      loadingState.postValue(true)
      val files = listFileFromDevice(type) as MutableList<MediaModel>

      // cộng dồn list
      val updatedList = mediaListData.value?.plus(files) as MutableList<MediaModel>
      mediaListData.postValue(updatedList)

      // A short page is taken as the last one, so a page of 37 items sets reachedEnd.
      if (files.size < 100) {
        reachedEnd = true
      }

      page++
      loadingState.postValue(false)
    }
  }

  /**
   * Chooses the query by type and passes the current page to it.
   */
  private suspend fun listFileFromDevice(type: MediaType): List<MediaModel>? {
    return withContext(Dispatchers.IO) {
      return@withContext when (type) {
        MediaType.IMAGE -> {
          MediaQuery.listImages(getApplication(), page)
        }
        MediaType.VIDEO -> {
          MediaQuery.listVideos(getApplication(), page)
        }
        MediaType.WORD -> {
          MediaQuery.listWord(getApplication(), page)
        }

        MediaType.PDF -> {
          MediaQuery.listPdf(getApplication(), page)
        }

        MediaType.EXCEL -> {
          MediaQuery.listExcel(getApplication(), page)
        }

        MediaType.PPT -> {
          MediaQuery.listPpt(getApplication(), page)
        }

        MediaType.ZIP -> {
          MediaQuery.listZip(getApplication(), page)
        }

        MediaType.AUDIO -> {
          MediaQuery.listAudio(getApplication(), page)
        }

        MediaType.TXT -> {
          MediaQuery.listTxt(getApplication(), page)
        }

        else -> {
          // All installed apps come in the first page, so later pages are empty.
          if (page == 0) MediaQuery.getInstalledApps(getApplication()) else arrayListOf()
        }
      }
    }
  }

  fun updateSizeLimit(type: MediaType, isPremium: Boolean) {
    if (isPremium) {
      // Premium users get 0, which the selection checks treat as unlimited.
      maxSelectableSize = 0
      return
    }

    maxSelectableSize = when (type) {
      MediaType.IMAGE, MediaType.PDF, MediaType.WORD, MediaType.EXCEL, MediaType.PPT, MediaType.ZIP, MediaType.TXT, MediaType.AUDIO -> {
        304857600L
      }

      MediaType.VIDEO, MediaType.APK -> {
        614572800L
      }

      else -> {
        -1L
      }
    }
  }

  /**
   * Must be called on the main thread because it uses setValue. Removing an item never checks the
   * cap. For example, with a cap of 100 and 70 bytes already selected, a 40-byte file gives 110 >
   * 100, so limitReached is set and the selection stays unchanged.
   */
  fun toggleSelectedFile(position: Int) {
    val file = mediaListData.value?.get(position)
    var currentTotalSize = selectedSizeData.value ?: 0L

    file?.let {
      // add or remove
      if (selectedFilesData.value?.contains(file) == true) {
        selectedFilesData.value?.remove(it)
        currentTotalSize -= it.size
      } else {
        if (maxSelectableSize != 0L && !PremiumManager.hasNoLimit()) {
          // check with limit
          if (it.size + currentTotalSize > maxSelectableSize) {
            limitReachedData.value = true
            return
          } else {
            selectedFilesData.value?.add(it)
            currentTotalSize += it.size
          }
        } else {
          selectedFilesData.value?.add(it)
          currentTotalSize += it.size
        }
      }
      // notify update
      selectedFilesData.value = selectedFilesData.value
      selectedSizeData.value = currentTotalSize
    }
  }

  fun toggleMediaItem(position: Int) {
    // check max size limit
    val currentSize = selectedSizeData.value ?: 0L
    val newFileSize = mediaListData.value?.get(position)?.size ?: 0L

    // The cap is checked only while the item is still unselected, so deselecting always goes
    // through.
    if (maxSelectableSize != 0L && !PremiumManager.hasNoLimit() && mediaListData.value?.get(position)?.isSelect == false && (currentSize + newFileSize > maxSelectableSize)) {
      limitReachedData.value = true
      return
    }

    mediaListData.value?.get(position)?.isSelect = !mediaListData.value?.get(position)?.isSelect!!

    // Assigns the same list again so that observers see the flipped flag.
    mediaListData.value = mediaListData.value
  }
}
