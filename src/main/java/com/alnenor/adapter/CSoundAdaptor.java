/*
 * Lists notification sounds in sound_setting_item rows, letting the user pick one with a check
 * mark and preview it with a play/pause icon. The pick lives in chooseSound. Binding sets it from
 * any item whose isUsing is true, and taps replace it. chooseItem and chooseSoundPlay redraw only
 * the rows currently attached, matching children to the tapped position through
 * getChildAdapterPosition. A preview resolves a raw sound name to a resource id and plays it
 * through one shared AudioPlayer; tapping the same sound again stops it.
 */
package com.alnenor.adapter;

import android.content.res.Resources;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnenor.entity.DBWeather;
import com.alnenor.entity.NotifySound;
import com.alnenor.entity.weather.WeatherDataInfo;
import com.alnenor.huawei.R;
import com.alnenor.util.AudioPlayer;
import com.alnenor.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import store.DataStore;
import tracking.ClickTracker;

public class CSoundAdaptor extends RecyclerView.Adapter {

    /**
     * Compared by reference in onBindViewHolder to decide which non-using row keeps its check
     * mark.
     */
    private NotifySound chooseSound;

    /**
     * One player serves every row, so starting a preview always stops the one already playing.
     */
    private AudioPlayer audioPlayer;

    /**
     * The list constructor replaces this with the caller's list, and updateData then clears and
     * refills that same object in place.
     */
    private List<NotifySound> data = new ArrayList<>();

    /**
     * This constructor starts with an empty list until updateData is called. The play preview
     * iterates over the tapped row's parent, so previewing works with either constructor.
     */
    public CSoundAdaptor(RecyclerView recyclerView){
        audioPlayer = new AudioPlayer();
    }

    public CSoundAdaptor(List<NotifySound > notifySounds){
        this.data = notifySounds;
        audioPlayer = new AudioPlayer();
    }

    public NotifySound getChooseSound() {
        return chooseSound;
    }

    public void setChooseSound(NotifySound chooseSound) {
        this.chooseSound = chooseSound;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Redraws the check mark only on the attached children, matching each child by its adapter
     * position.
     */
    private void chooseItem(final View view,final int position){
        // Uses the position captured when the row was last bound.
        chooseSound = data.get(position);

        // Uses the tapped row's parent, so selection works with either constructor.
        RecyclerView recyclerView = (RecyclerView) view.getParent();
        // Only attached children are touched; rows scrolled off pick up the mark from the
        // chooseSound comparison when they are bound again.
        for(int i = 0;i< recyclerView.getChildCount();i++){
            View childView = recyclerView.getChildAt(i);
            if(recyclerView.getChildAdapterPosition(childView) == position){
                ImageView imageView = (ImageView) childView.findViewById(R.id.sound_choose_icon);
                imageView.setImageResource(R.drawable.check);
            }else{
                ImageView imageView = (ImageView) childView.findViewById(R.id.sound_choose_icon);
                imageView.setImageBitmap(null);
            }
        }

    }


    private void chooseSoundPlay(final View view, int position,int resourceId){
        // Any current playback is stopped before the rows are scanned, so at most one sound plays.
        if(audioPlayer.isPlaying()){
            audioPlayer.stop();
        };
        RecyclerView recyclerView = (RecyclerView) view.getParent();
        for(int i = 0;i< recyclerView.getChildCount();i++){
            final View childView = recyclerView.getChildAt(i);
            if(recyclerView.getChildAdapterPosition(childView) == position){
                // A tap whose resource id differs from getRawId starts playback and shows the
                // pause icon. A tap matching it only restores the play icon, leaving playback
                // stopped by the call above, so a second tap works as stop.
                if(audioPlayer.getRawId() != resourceId){
                    ImageView imageView = (ImageView) childView.findViewById(R.id.sound_play_icon);
                    imageView.setImageResource(R.drawable.sound_pause);
                    audioPlayer.playRawResourceWithListeners(childView.getContext(),resourceId, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // Resetting the id to -1 makes the next tap on this row play again
                            // instead of acting as stop.
                            audioPlayer.setRawId(-1);
                            ImageView imageView = (ImageView) childView.findViewById(R.id.sound_play_icon);
                            imageView.setImageResource(R.drawable.sound_play);
                        }
                    }, new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                            audioPlayer.setRawId(-1);
                            ImageView imageView = (ImageView) childView.findViewById(R.id.sound_play_icon);
                            imageView.setImageResource(R.drawable.sound_play);
                            // Returning false tells MediaPlayer the error was not handled, so the
                            // completion listener also runs.
                            return false;
                        }
                    });
                }else{
                    ImageView imageView = (ImageView) childView.findViewById(R.id.sound_play_icon);
                    imageView.setImageResource(R.drawable.sound_play);
                };
            }else{
                // Every other attached row is reset to the play icon, since at most one sound can
                // be playing.
                ImageView imageView = (ImageView) childView.findViewById(R.id.sound_play_icon);
                imageView.setImageResource(R.drawable.sound_play);
            }
        }
    }

    /**
     * Picks a preview sound from the stored realtime weather. A missing result or realtime block
     * gives the rain sound. A precipitation intensity at or below 0.0 gives the snow sound; for
     * example, 0.0 gives snow and 0.4 gives rain. Any exception while loading or parsing falls
     * through to the rain sound.
     */
    private String getRainOrSnowSound(NotifySound notifySound) {
        try {
            DataStore dataStore = new DataStore();
            DBWeather dbWeather = dataStore.loadWeather();
            String weatherInfo = dbWeather.getWeatherInfo();
            WeatherDataInfo weatherDataInfo = GsonUtils.INSTANCE.fromJsonSafe(weatherInfo, WeatherDataInfo.class);
            if (weatherDataInfo == null || weatherDataInfo.getResult() == null || weatherDataInfo.getResult().getRealtime() == null) {
                return notifySound.getRainSound();
            }
            double precipitation = weatherDataInfo.getResult().getRealtime().getPrecipitation().getLocal().getIntensityField();
            if (precipitation <= 0.0d) {
                return notifySound.getSnowSound();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notifySound.getRainSound();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final NotifySound notifySound = data.get(position);
        final View itemView = viewHolder.itemView;
        TextView textView = (TextView) itemView.findViewById(R.id.sound_name);
        textView.setText(notifySound.getName());
        textView = (TextView) itemView.findViewById(R.id.sound_desc);
        textView.setText(notifySound.getDesc());
        textView = (TextView) itemView.findViewById(R.id.sound_using);
        textView.setText(notifySound.getUsingCount());

        // Rows whose sid is "system", in any letter case, hide the play icon, so they cannot be
        // previewed.
        if(notifySound.getSid().equalsIgnoreCase("system")){
            itemView.findViewById(R.id.sound_play_icon).setVisibility(View.INVISIBLE);
        }else{
            itemView.findViewById(R.id.sound_play_icon).setVisibility(View.VISIBLE);
        }

        // Binding a using row makes it the selection again, even if the user had tapped another
        // row earlier.
        if(notifySound.isUsing()){
            ImageView imageView = (ImageView) itemView.findViewById(R.id.sound_choose_icon);
            imageView.setImageResource(R.drawable.check);
            chooseSound = notifySound;
        }else{
            ImageView imageView = (ImageView) itemView.findViewById(R.id.sound_choose_icon);
            if(notifySound == chooseSound){
                imageView.setImageResource(R.drawable.check);
            }else{
                imageView.setImageBitmap(null);
            }
        }

        // All three listeners capture the bind-time position, which stays correct because data
        // changes go through notifyDataSetChanged and rebind every row.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                chooseItem(itemView,position);
            }
        });
        itemView.findViewById(R.id.sound_choose_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                chooseItem(itemView,position);
            }
        });
        itemView.findViewById(R.id.sound_play_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                NotifySound notifySound = data.get(position);
                // The "weather" type previews its weather sound; any other type previews rain or
                // snow depending on stored precipitation.
                String soundName = notifySound.getNotifyType().equals("weather")?notifySound.getWeatherSound():getRainOrSnowSound(notifySound);
                Resources resources = itemView.getContext().getResources();
                String packageName = itemView.getContext().getPackageName();
                // getIdentifier returns 0 when no raw resource has that name, and that 0 is passed
                // on as the id.
                final int resourceId = resources.getIdentifier(soundName, "raw", packageName);
                chooseSoundPlay(itemView,position,resourceId);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sound_setting_item, viewGroup, false);

        // A plain holder with no cached views; onBindViewHolder looks children up with
        // findViewById on each bind.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(itemView) {
            @Override
            public String toString() {
                return super.toString();
            }
        };
        return holder;
    }

    /**
     * Copies the given items into the existing list, then redraws all rows.
     */
    public void updateData(List<NotifySound> list){
        this.data.clear();
        this.data.addAll(list);
        notifyDataSetChanged();
    }


}
