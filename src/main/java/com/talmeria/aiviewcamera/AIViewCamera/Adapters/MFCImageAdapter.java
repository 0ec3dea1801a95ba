/*
 * Shows MfcImageData items as grid rows of a label and a thumbnail and forwards row taps to one
 * registered listener. The adapter holds the list it was given, not a copy, so its update methods
 * also change the caller's list. Each bind draws the item at that position afresh.
 */
package com.talmeria.aiviewcamera.AIViewCamera.Adapters;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmeria.aiviewcamera.AIViewCamera.Utils.Helper;
import com.talmeria.aiviewcamera.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import model.MfcImageData;

public class MFCImageAdapter extends RecyclerView.Adapter<MFCImageAdapter.ViewHolder> {
    public LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    /**
     * Same object the constructor received; MFCStepOne's list field points at it until a broadcast
     * replaces that field.
     */
    public List<MfcImageData> images;
    public Context mContext;
    String TAG = this.getClass().getSimpleName();
    // data is passed into the constructor
    public MFCImageAdapter(Context context, List<MfcImageData> data) {
        this.mInflater = LayoutInflater.from(context);
        this.images = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public MFCImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.image_row, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(MFCImageAdapter.ViewHolder holder, int position) {
        MfcImageData mfcImages = images.get(position);
        String imagename = mfcImages.getDisplayName();
        // Only the exact, case-sensitive text "yes" marks an item mandatory; the star is HTML, so
        // the label goes through Html.fromHtml.
        if (mfcImages.getMandatory().equals("yes")) {
            holder.displayname.setText(Html.fromHtml(Helper.addMandatoryStar(mfcImages.getDisplayName())));
        } else {
            holder.displayname.setText(imagename);
        }
        String imagepath = mfcImages.getImagePath();
        // Null and empty paths both fall back to the camera icon, so a row always shows an image.
        if (imagepath == null || imagepath.equals("")) {
            holder.imageview.setImageResource(R.drawable.camer_ico);
        } else {
            // Picasso decodes the file off the main thread and scales it to 300 by 300 pixels
            // before setting it.
            Picasso.get().load(new File(imagepath))
                    .resize(300,300 )
                    .into(holder.imageview);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return images.size();
    }

    public MfcImageData getItem(int position) {
        return images.get(position);
    }
    /**
     * Removing and inserting at one index swaps the item in place, so position must be 0 to
     * size-1; every row is then redrawn.
     */
    public void removeAndUpdate(int position,MfcImageData mfcImages) {
        images.remove(position);
        images.add(position,mfcImages);
        this.notifyDataSetChanged();
    }

    /**
     * Clears then copies, so the list keeps its identity and the adapter goes on holding the
     * caller's object.
     */
    public void addAllAndUpdate(List<MfcImageData> objects) {
        images.clear();
        images.addAll(objects);
        this.notifyDataSetChanged();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView displayname;
        ImageView imageview;

        ViewHolder(View itemView) {
            super(itemView);
            displayname = (TextView) itemView.findViewById(R.id.displayname);
            imageview = (ImageView) itemView.findViewById(R.id.imageview);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Log.i(TAG, "mClickListener: ");
            if (mClickListener != null) {
                Log.i("mClickListener", "mClickListener:-2 ");
                // Passes the position the holder has at tap time; with no listener set the tap is
                // only logged.
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // implemented by the caller to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int adapterPosition);
    }

}
