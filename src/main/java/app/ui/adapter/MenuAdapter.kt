/*
 * Shows menu entries in a RecyclerView, with each row holding an icon and an uppercase title, and
 * a divider under every row except the last. Taps go to OnMenuClickListener with the entry's
 * menuTitle and the tapped row view.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dordefen.menupilot.R
import com.dordefen.menupilot.model.MenuModel
import java.util.Locale

class MenuAdapter(private val menuItems: List<MenuModel>, private val listener: OnMenuClickListener) :
    RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    interface OnMenuClickListener {
        fun onMenuClick(title: String, view: View)
    }

    class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView
        val title: TextView
        val divider:View
        val layout:ConstraintLayout

        init {
            icon = view.findViewById(R.id.img_control)
            title = view.findViewById(R.id.txt_control)
             divider = view.findViewById<View>(R.id.dividerView)
           layout=view.findViewById<ConstraintLayout>(R.id.constraint)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.layout_sub_menu_icon, parent, false)
        return MenuViewHolder(view)
    }

    override fun getItemCount(): Int {
        return menuItems.size
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val menuItem = menuItems[position]
        // Locale.ROOT keeps the uppercasing the same under every device locale, so letters such as
        // i are not turned into locale-specific forms.
        holder.title.text = menuItem.displayTitle.uppercase(Locale.ROOT)
        holder.icon.setImageResource(menuItem.imgMenu)

        holder.itemView.setOnClickListener {
            // The callback receives menuTitle, not the displayed title.
            listener.onMenuClick(menuItem.menuTitle,holder.itemView)
        }

        // Both branches set the visibility because holders are reused. With 5 items, positions 0
        // to 3 show the divider and position 4 hides it. INVISIBLE keeps the divider's space in
        // the layout.
        if(position!=menuItems.size-1) {
            holder.divider.visibility=View.VISIBLE
        }else{
            holder.divider.visibility=View.INVISIBLE
        }
    }
}
