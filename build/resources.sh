#!/usr/bin/env bash
# Unpacks the library AARs onto the class paths and makes R and the resource apk with aapt.
# Called by Maven (generate-sources): resources.sh <target dir> <generated R dir>
set -euo pipefail
target=$1; rdir=$2
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/aar-test-classes" "$target/aar/x" "$rdir"

unpack() { # aar, folder its classes go to
    local dir="$target/aar/x/$(basename "$1" .aar)"
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$1")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$j" ] && (cd "$2" && jar xf "$j")
    done
    rm -rf "$2/META-INF"
}

res_args=(); packages=()
for aar in "$target"/aar/app/*.aar; do
    unpack "$aar" "$target/classes"
    dir="$target/aar/x/$(basename "$aar" .aar)"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for aar in "$target"/aar/test/*.aar; do
    [ -f "$target/aar/app/$(basename "$aar")" ] || unpack "$aar" "$target/aar-test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
    -A "$root/src/main/assets" -I "$framework" --extra-packages "$extra" \
    -J "$rdir" -F "$target/app.ap_"
