/*
 * ViewModel that holds the app's homepage categories, favourite filters and albums as StateFlows
 * for the UI to observe. Each load function starts a coroutine on the IO dispatcher and collects a
 * Flow, from the remote ApiHelper or the local FilterImpl. Every emission builds a new list and
 * assigns it to the matching private MutableStateFlow, and the public read-only view exposes it.
 * Insert and delete calls are passed to FilterImpl without waiting for a result, so an open
 * collection picks up the change on its next emission.
 */
package com.brarario.filter.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brarario.filter.base.BaseViewModel
import com.brarario.filter.data.model.Album
import com.brarario.filter.data.model.CategoryModel
import com.brarario.filter.data.model.FilterModel
import com.brarario.filter.data.remote.api.ApiHelper
import com.brarario.filter.data.remote.impl.FilterImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import com.brarario.filter.utils.HOST_ASSETS

@HiltViewModel
class MainViewModel @Inject constructor(private val apiHelper: ApiHelper, private val filterImpl: FilterImpl)
  :BaseViewModel(){

    private val _homepageData = MutableStateFlow(emptyList<CategoryModel>())
    val homepageData: StateFlow<List<CategoryModel>> = _homepageData

    private val _favoriteData = MutableStateFlow(ArrayList<FilterModel>())
    val favoriteData: StateFlow<ArrayList<FilterModel>> = _favoriteData

    private val _albumData = MutableStateFlow(ArrayList<Album>())
    val albumData: StateFlow<ArrayList<Album>> = _albumData

    /**
     * Set with postValue because callers run on a background thread, where setValue would throw.
     */
    val itemFavorite: MutableLiveData<FilterModel> = MutableLiveData()

    /**
     * Each emission edits the received CategoryModel objects in place and publishes them behind a
     * new "Trending" category. For example, categories with 2 videos and 0 videos produce 3
     * entries: Trending with those 2 videos, the first category, and the second category holding
     * only the placeholder.
     */
    fun getHomepageData(){
        viewModelScope.launch(Dispatchers.IO) {
            apiHelper.getHomepageData().collect{categories->
                val data = ArrayList<CategoryModel>()
                data.clear()
                data.addAll(categories)
                val trendingData = ArrayList<FilterModel>()
                data.forEach {
                    val folderName:String = it.folder
                    val countImage:Int = it.number_images
                    val countRanks:Int = it.number_ranks
                    val categoryName = it.name
                    // Each video copy takes its category's folder, counts and name, plus a video
                    // URL built from folder and id, spaces as underscores. For example, folder
                    // "My Cats" and id 3 give ".../RankingFilter/My_Cats/Videos/3.mp4".
                    it.videos = it.videos.map{
                        it.copy(folder = folderName, url = HOST_ASSETS+"RankingFilter"+"/"+folderName.replace(" ","_")+"/"+"Videos"+"/"+it.id+".mp4"
                            ,number_images = countImage,number_ranks = countRanks,nameCategory = categoryName)
                    }
                    it.thumb = HOST_ASSETS+"RankingFilter"+"/"+folderName.replace(" ","_")+"/Images/Image1.png"
                    // Liked state comes from local storage and is applied after the copy above, so
                    // the copies keep their folder and category name.
                    it.videos = it.videos.map {
                        it.copy(isLike = filterImpl.isFilterExits(it))
                    }
                    // Videos are gathered before the empty check below, so placeholders never
                    // reach Trending. Trending holds the same object references as its source
                    // categories.
                    trendingData.addAll(it.videos)
                    if(it.videos.isEmpty()){
                        // Placeholder entry so an empty category still shows an "add" item
                        val item = FilterModel("Add new video",folderName,"",countImage,countRanks,isLike = false,nameCategory = categoryName)
                        it.thumb="${HOST_ASSETS}RankingFilter/${folderName.replace(" ","_")}/Images/Image1.png"
                        it.videos = listOf(item)
                    }
                }
                // Trending is built from videos and name only; its other fields keep their
                // defaults.
                data.add(0,CategoryModel(videos = trendingData, name = "Trending"))
                _homepageData.value = data
            }
        }
    }

    /**
     * Clears isLike on the first entry equal to item in each category, changing objects in the
     * current list without assigning a new value to _homepageData. Because Trending shares objects
     * with the other categories, one change shows in both places.
     */
    fun changeDataFavourite(item:FilterModel){
        for (categoryIndex in homepageData.value.indices){
            val categoryModel:CategoryModel? = homepageData.value.getOrNull(categoryIndex)
            if(categoryModel != null){
                // FilterModel is a data class whose constructor sets isLike, so equality includes
                // isLike; item must match exactly, including its like state, or nothing is found.
                val index = categoryModel.videos.indexOf(item)
                if(index >=0) {
                    categoryModel.videos[index].isLike = false
                }
            }
        }
    }


    fun getDataFavorite(){
        viewModelScope.launch(Dispatchers.IO) {
            filterImpl.getDataFavorite().collect{favorites->
                val data = ArrayList<FilterModel>()
                data.clear()
                data.addAll(favorites)
                _favoriteData.value = data
            }
        }
    }

    fun insertData(data:FilterModel){
        viewModelScope.launch(Dispatchers.IO) {
            filterImpl.insertData(data)
        }
    }

    fun itemFavorite(item : FilterModel){
        viewModelScope.launch(Dispatchers.IO) {
            itemFavorite.postValue(item)
        }
    }

    /**
     * The published list always starts with the add placeholder, so stored albums begin at index
     * 1, and empty storage still yields a list of size 1.
     */
    fun getDataAlbum(){
        viewModelScope.launch(Dispatchers.IO) {
            filterImpl.getDataAlbum().collect{albums->
                val data = ArrayList<Album>()
                data.clear()
                // Leading placeholder entry used for adding a new album
                data.add(Album(isAdd = true))
                data.addAll(albums)
                _albumData.value = data
            }
        }
    }

    fun insertAlbum(data: Album){
        viewModelScope.launch(Dispatchers.IO) {
            filterImpl.insertAlbum(data)
        }
    }

    fun deleteAlbum(data: Album){
        viewModelScope.launch(Dispatchers.IO) {
           filterImpl.deleteAlbum(data)
        }
    }

    /**
     * Deletes the albums one after another in a single coroutine; if one delete throws, the rest
     * of the list is not deleted.
     */
    fun deleteListData(listData:ArrayList<Album>){
        viewModelScope.launch(Dispatchers.IO) {
            Log.d("TAG222", "deleteListData: $listData")
            listData.forEach {
                filterImpl.deleteAlbum(it)
            }
        }
    }


}
