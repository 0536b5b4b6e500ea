#!/usr/bin/env bash
# Build step (see pom.xml): Maven puts no AAR on a class path, so this unpacks each AAR that
# maven-dependency-plugin copied into the current folder, puts its classes.jar on the class path
# (androidx.test's under the test classes) and makes R with Debian's aapt from the app's res and
# each library's res.
# Usage: aars.sh CLASSES TEST_CLASSES R_DIR MANIFEST RES FRAMEWORK_APK RESOURCE_APK
set -e
classes=$1 test_classes=$2 r_dir=$3 manifest=$4 app_res=$5 framework=$6 resource_apk=$7
mkdir -p "$classes" "$test_classes" "$r_dir"
res=() pkgs=()
for aar in *.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    case $aar in
        androidx.test.*) unzip -q -o "$dir/classes.jar" -d "$test_classes"; continue ;;
        *) unzip -q -o "$dir/classes.jar" -d "$classes" ;;
    esac
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$r_dir" -M "$manifest" -S "$app_res" "${res[@]}" \
    --extra-packages "$extra" -I "$framework" -F "$resource_apk"
