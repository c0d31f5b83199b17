#!/usr/bin/env bash
# Run by Maven before compiling, as Maven puts no AAR on a class path: unpacks each AAR that
# dependency:copy-dependencies copied, puts its classes beside the app's own, and builds the
# resource apk with one R.java for the app and one for each AAR that has res/.
set -e
cd target
mkdir -p classes r
res=() packages=()
for aar in dependency/*.aar; do
    dir=${aar%.aar}
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../${aar##*/}")
    [ ! -f "$dir/classes.jar" ] || (cd classes && jar xf "../$dir/classes.jar")
    [ -d "$dir/res" ] || continue
    res+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d '"' -f 2)")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J r -F resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
