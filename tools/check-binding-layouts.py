#!/usr/bin/env python3
"""Compares each layout that DataBinderMapperImpl maps to a binding class with that class's casts
(slot 0 the root, sViewsWithIds/VIEW_INDEXES slots by id, the others by their binding_N tag) and
prints the layouts whose views are missing or of a type that the cast refuses (a subclass casts fine), and
those that lack an included layout whose binding the class takes.
Run from the project root: python3 tools/check-binding-layouts.py [--write LAYOUT...]
With --write it rebuilds the named layouts with one view of the cast type per slot (keeping the
layout's other ids); an include slot is written as <include layout="@layout/TODO_..."> to point at
the included layout by hand."""
import re, os, sys, glob
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main'))
J='java/'
mapper=open(J+'com/dordefen/menupilot/DataBinderMapperImpl.java').read()
pairs=re.findall(r'"layout/(\w+)_0"\.equals\(tag\)\)\s*\{\s*return new ([\w\.]+)\(', mapper)
def find_class(name):
    simple=name.split('.')[-1]
    for f in glob.glob(J+'**/'+simple+'.java', recursive=True):
        return f
def parse(f):
    s=open(f).read()
    # The id-to-slot map, whatever the generated class names it (sViewsWithIds, viewIdMap, map...).
    ids={int(i):n for n,i in re.findall(r'\w+\.put\((?:[\w\.]*R\.id\.)(\w+),\s*(\d+)\)', s)}
    casts={}
    for t,i in re.findall(r'\(([\w\.]+)\)\s*bindings\[(\d+)\]', s):
        casts.setdefault(int(i),t)
    incl={}
    for i,b in re.findall(r'bindings\[(\d+)\] != null\)? \? (\w+)\.bind', s):
        incl[int(i)]=b
    # An included layout's binding that mapBindings makes itself (IncludedLayouts): its slot holds a binding, not a view.
    for t,i in re.findall(r'\((\w+Binding)\)\s*bindings\[(\d+)\]', s):
        incl[int(i)]=t
        casts.pop(int(i),None)
    m=re.search(r'mapBindings\([^,]+,[^,]+,\s*(\d+)', s)
    n=int(m.group(1)) if m else max(list(casts)+[0])+1
    return ids,casts,incl,n,re.findall(r'"(\w+)"', s)
FQ={'View':'View','TextView':'TextView','ImageView':'ImageView','Button':'Button','EditText':'EditText','LinearLayout':'LinearLayout','FrameLayout':'FrameLayout','RelativeLayout':'RelativeLayout','CheckBox':'CheckBox','ProgressBar':'ProgressBar','Spinner':'Spinner','RadioButton':'RadioButton','RadioGroup':'RadioGroup','ScrollView':'ScrollView'}
SHORT={'AppCompatButton':'androidx.appcompat.widget.AppCompatButton','AppCompatEditText':'androidx.appcompat.widget.AppCompatEditText','AppCompatImageView':'androidx.appcompat.widget.AppCompatImageView','AppCompatTextView':'androidx.appcompat.widget.AppCompatTextView','RecyclerView':'androidx.recyclerview.widget.RecyclerView','CardView':'androidx.cardview.widget.CardView','ConstraintLayout':'androidx.constraintlayout.widget.ConstraintLayout','SwitchMaterial':'com.google.android.material.switchmaterial.SwitchMaterial','MaterialButton':'com.google.android.material.button.MaterialButton','SwitchCompat':'androidx.appcompat.widget.SwitchCompat','MaterialCardView':'com.google.android.material.card.MaterialCardView'}
def tagname(t):
    t=t.replace('android.widget.','').replace('android.view.','').replace('android.webkit.','')
    t=SHORT.get(t,t)
    if t in ('WebView',): return 'WebView'
    return t
def current(name):
    p='res/layout/'+name+'.xml'
    if not os.path.exists(p): return None,{},{},''
    s=open(p).read()
    root=re.search(r'<([\w\.]+)',s[s.index('?>')+2 if '?>' in s else 0:]).group(1)
    byid={i:t for t,i in re.findall(r'<([\w\.]+)[^>]*?android:id="@\+id/(\w+)"',s,re.S)}
    bytag={int(i):t for t,i in re.findall(r'<([\w\.]+)[^>]*?android:tag="binding_(\d+)"',s,re.S)}
    return root,byid,bytag,s
# A view of a subclass casts fine: the widgets' parents, and the app's own views' (read from their sources).
PARENT={'AppCompatImageView':'ImageView','ImageButton':'ImageView','AppCompatImageButton':'ImageButton','AppCompatTextView':'TextView',
    'EditText':'TextView','AppCompatEditText':'EditText','Button':'TextView','AppCompatButton':'Button','MaterialButton':'AppCompatButton',
    'CompoundButton':'Button','RadioButton':'CompoundButton','AppCompatRadioButton':'RadioButton','CheckBox':'CompoundButton',
    'AppCompatCheckBox':'CheckBox','MaterialCheckBox':'AppCompatCheckBox','CardView':'FrameLayout','MaterialCardView':'CardView'}
def parent(t):
    if t in PARENT: return PARENT[t]
    for f in glob.glob(J+'**/'+t+'.kt',recursive=True)+glob.glob(J+'**/'+t+'.java',recursive=True):
        m=re.search(r'class '+t+r'\b(?:[^{]*\))?\s*(?::|extends)\s*([\w\.]+)',open(f).read())
        if m: return m.group(1).split('.')[-1]
def is_a(have,want):
    while have and have!=want: have=parent(have)
    return have==want
write='--write' in sys.argv
only=[a for a in sys.argv[1:] if not a.startswith('--')]
bad=[]
for layout,cls in pairs:
    f=find_class(cls)
    if not f: print('no class',cls); continue
    ids,casts,incl,n,names=parse(f)
    root,byid,bytag,text=current(layout)
    probs=[]
    rt=casts.get(0)
    if rt and root and not is_a(root.split('.')[-1],tagname(rt).split('.')[-1]) and tagname(rt)!='View': probs.append(f'root {root} != {rt}')
    for i,t in casts.items():
        if i==0: continue
        want=tagname(t)
        have=bytag.get(i) or (byid.get(ids[i]) if i in ids else None)
        if have is None: probs.append(f'{i} {ids.get(i,"binding_%d"%i)} missing ({want})'); continue
        if want!='View' and not is_a(have.split('.')[-1],want.split('.')[-1]): probs.append(f'{i} {ids.get(i,"binding_%d"%i)} {have} != {want}')
    for i,t in incl.items():
        if i not in casts and not any(re.search(r'<include[^>]*layout="@layout/'+k+'"',text) for k in names): probs.append(f'{i} include missing ({t})')
    if probs:
        bad.append((layout,cls,f,ids,casts,incl,n))
        print(layout, cls, '; '.join(probs)[:300])
print(len(bad),'of',len(pairs))
if write:
    W='android:layout_width="wrap_content" android:layout_height="wrap_content"'
    for layout,cls,f,ids,casts,incl,n in bad:
        if only and layout not in only: continue
        old=open('res/layout/'+layout+'.xml').read() if os.path.exists('res/layout/'+layout+'.xml') else ''
        keep=[l for l in old.split('\n') if re.search(r'android:id="@\+id/(\w+)"',l) and re.search(r'android:id="@\+id/(\w+)"',l).group(1) not in ids.values() and l.strip().endswith('/>')]
        root=tagname(casts.get(0,'FrameLayout'))
        if root=='View': root='FrameLayout'
        lines=[]
        for i in range(1,n):
            attr=f'android:id="@+id/{ids[i]}"' if i in ids else f'android:tag="binding_{i}"'
            if i in incl:
                lines.append(f'        <include {attr} layout="@layout/TODO_{incl[i]}" {W} />'); continue
            t=tagname(casts.get(i,'View'))
            extra=''
            if t.endswith('ImageView'): extra=' android:src="@drawable/image_place_holder"'
            lines.append(f'        <{t} {attr} {W}{extra} />')
        s=f'''<?xml version="1.0" encoding="utf-8"?>
<{root} xmlns:android="http://schemas.android.com/apk/res/android"
    android:layout_width="match_parent"
    android:layout_height="wrap_content" android:tag="layout/{layout}_0">
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:padding="8dp">
''' + "\n".join(lines+keep) + f'''
    </LinearLayout>
</{root}>
'''
        open('res/layout/'+layout+'.xml','w').write(s)
        print('wrote',layout)
